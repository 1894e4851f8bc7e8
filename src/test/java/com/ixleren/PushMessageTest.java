/*
 * Robolectric tests of the push service's choice of which incoming messages it passes on.
 * RecordingService counts calls to noOp, and each test sets the running process list through the
 * ActivityManager shadow, delivers a RemoteMessage built from a Bundle, idles the main looper and
 * then checks the count and the log lines. A message is passed on only when it carries data and no
 * foreground process has the app's package name; messages with only a notification body are logged
 * but not passed on.
 */
package com.ixleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.ixleren.firebase.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

/** MyFirebaseMessagingService: which push messages reach the NotificationRunnable. */
public class PushMessageTest extends AppTest {

    /** The service as the app's runnable calls it, recording that call. */
    public static class RecordingService extends MyFirebaseMessagingService {
        /**
         * Starts at zero for each built service, so one test's count never leaks into another.
         */
        int noOps;

        @Override
        public void noOp() {
            noOps++;
        }
    }

    @Test
    public void dataMessageInBackgroundIsLoggedAndHandedOnOnTheMainLooper() {
        RecordingService service = Robolectric.buildService(RecordingService.class).create().get();
        // With no process listed, none is in the foreground and the app counts as in the
        // background.
        processes(service, Collections.emptyList());

        service.onMessageReceived(message("101", "India won by 6 runs"));
        assertEquals(0, service.noOps); // posted, not run yet
        // Runs the runnable the service posted to the main looper, which then calls noOp.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, service.noOps);
        // The data map is logged as its toString under the tag " data ", spaces included; the
        // notification body goes to a second tag.
        assertEquals("{matchId=101}", ShadowLog.getLogsForTag(" data ").get(0).msg);
        assertEquals("Message Notification Body: India won by 6 runs",
                ShadowLog.getLogsForTag("MyFirebaseMessagingServ").get(0).msg);
    }

    @Test
    public void onlyDataMessagesWhileNoForegroundProcessOfTheAppAreHandedOn() {
        RecordingService service = Robolectric.buildService(RecordingService.class).create().get();
        String app = service.getPackageName();

        // The app's own package in the foreground: the data message that follows is dropped.
        processes(service, Collections.singletonList(process(app, RunningAppProcessInfo.IMPORTANCE_FOREGROUND)));
        service.onMessageReceived(message("101", null));
        processes(service, Collections.emptyList());
        // Background, but no data payload, so only the notification body is logged (asserted
        // below).
        service.onMessageReceived(message(null, "no data"));
        shadowOf(Looper.getMainLooper()).idle();
        // Neither of the two messages reached noOp, though the looper ran.
        assertEquals(0, service.noOps);
        assertTrue(ShadowLog.getLogsForTag(" data ").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("MyFirebaseMessagingServ").isEmpty());

        // the app only in the background, or another app in the foreground: handed on
        processes(service, Collections.singletonList(process(app, RunningAppProcessInfo.IMPORTANCE_CACHED)));
        // Cached importance is not foreground, so this message is passed on.
        service.onMessageReceived(message("101", null));
        processes(service, Collections.singletonList(process("com.other", RunningAppProcessInfo.IMPORTANCE_FOREGROUND)));
        // A foreground process of another package does not count, so this one is passed on too,
        // making two.
        service.onMessageReceived(message("102", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, service.noOps);
    }

    private static RemoteMessage message(String matchId, String body) {
        Bundle bundle = new Bundle();
        // A null matchId leaves the data payload empty.
        if (matchId != null) bundle.putString("matchId", matchId);
        if (body != null) {
            // RemoteMessage reads notification fields from the "gcm.n." keys; "gcm.n.e" set to "1"
            // marks the bundle as carrying a notification, whose body is "gcm.n.body".
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.body", body);
        }
        return new RemoteMessage(bundle);
    }

    private static RunningAppProcessInfo process(String name, int importance) {
        RunningAppProcessInfo info = new RunningAppProcessInfo();
        info.processName = name;
        info.importance = importance;
        return info;
    }

    private static void processes(Context service, List<RunningAppProcessInfo> list) {
        ActivityManager am = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
        // Replaces the list the ActivityManager reports as running processes, checked by the
        // service on each message.
        shadowOf(am).setProcesses(list);
    }
}
