/*
 * Handles incoming push messages. For a message with a data payload it looks through the running
 * processes for one that is in the foreground and named after this package, and only when none is
 * found posts a NotificationRunnable carrying the data to the main thread. A notification payload
 * is only logged.
 */
package com.ixleren.firebase;

import android.app.ActivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.notification.NotificationRunnable;

import java.util.List;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public void noOp() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.e(" onMessageReceived ", remoteMessage + "");
        if (remoteMessage.getData().size() > 0) {
            // Starts as background, so when getRunningAppProcesses returns null the data is still
            // passed on for a notification.
            boolean isBackground = true;

            ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();

            if (runningProcesses != null) {
                final String packageName = this.getPackageName();

                for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                    // A process counts as the app being open only when it is both at foreground
                    // importance and named after this package; the first match ends the search.
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && processInfo.processName.equals(packageName)) {
                        isBackground = false;
                        break;
                    }
                }
            }

            // Data messages are only handled here while the app is not in the foreground
            if (isBackground) {
                Map<String, String> data = remoteMessage.getData();
                Log.e(" data ", data.toString() + "");

                if (remoteMessage.getData() != null) {
                    // onMessageReceived runs off the main thread, so the runnable is posted to the
                    // main looper to do its work there.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new NotificationRunnable(this, data));
                }
            }
        }

        if (remoteMessage.getNotification() != null) {
            Log.e("MyFirebaseMessagingServ", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }
}
