/*
 * Bundles a messaging service and a payload map into a Runnable, so a call can be handed to an
 * executor or thread.
 */
package app.notification;

import com.ixleren.firebase.MyFirebaseMessagingService;

import java.util.Map;

public class NotificationRunnable implements Runnable {
    public final MyFirebaseMessagingService service;
    /**
     * Raw Map, so keys and values are untyped; the reference is stored as given.
     */
    public final Map data;

    public NotificationRunnable(MyFirebaseMessagingService service, Map data) {
        this.service = service;
        this.data = data;
    }

    @Override
    public void run() {
        this.service.noOp();
    }
}
