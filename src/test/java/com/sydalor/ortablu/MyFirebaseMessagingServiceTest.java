/*
 * Checks that MyFirebaseMessagingService turns a received message carrying a notification title
 * and body into one posted notification. That notification has the same title and text, and
 * tapping it opens MainActivity. A message with only data posts nothing.
 */
package com.sydalor.ortablu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aMessageBecomesANotificationThatOpensTheDictionary() {
        // RemoteMessage reads a notification's title and body from these gcm.n keys in its bundle,
        // so this stands in for a delivered message.
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "New term");
        message.putString("gcm.n.body", "Selvedge is in the dictionary.");
        // setupService creates the service and runs its onCreate, giving it a context for
        // NotificationManager.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        service.onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("New term", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Selvedge is in the dictionary.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // contentIntent is a PendingIntent, and the shadow exposes the Intent it wraps.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // A message with data alone has no title or body to show.
        Bundle dataOnly = new Bundle();
        dataOnly.putString("term", "Selvedge");
        service.onMessageReceived(new RemoteMessage(dataOnly));
        // The count stays 1, so the data-only message added no notification.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
