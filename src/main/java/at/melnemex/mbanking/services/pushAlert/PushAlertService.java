/*
 * Firebase messaging service that turns each message handed to onMessageReceived into a local
 * notification. On Android O and later it first registers a notification channel whose id is the
 * package name, the same id the builder uses. Title and text come from the message's notification
 * payload when there is one. A non-blank "data" entry in the data map makes a tap on the
 * notification open an intent built from that value. Each notification gets a random id, so new
 * messages add notifications rather than replacing earlier ones.
 */
package at.melnemex.mbanking.services.pushAlert;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import at.melnemex.mbanking.R;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.core2.NotificationIntentFactory;

public class PushAlertService extends FirebaseMessagingService {

    public static final Logger LOG = LoggerFactory.getLogger(PushAlertService.class);

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {

        message.getFrom();

        super.onMessageReceived(message);

        NotificationManager notificationManager = (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calling createNotificationChannel with an existing id and unchanged values does
            // nothing, so doing it on every message keeps a single channel. On these versions the
            // channel's importance, not the builder's priority, decides how the notification is
            // shown.
            NotificationChannel channel = new NotificationChannel(getPackageName(), getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableVibration(true);

            NotificationManager notificationManager1 = (NotificationManager) getSystemService(NotificationManager.class);

            notificationManager1.createNotificationChannel(channel);
        }

        Map<String, String> map = message.getData();

        // This is null when the data map has no "data" key. Otherwise the value goes unchanged to
        // NotificationIntentFactory below.
        String notificationLocation = map.get("data");

        // getNotification() is null for data-only messages; such a message falls back to the app name as title.
        RemoteMessage.Notification notification = message.getNotification();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getPackageName())
                .setContentTitle(notification != null ? notification.getTitle() : getString(R.string.app_name))
                .setContentText(notification != null ? notification.getBody() : null)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setStyle(new NotificationCompat.BigTextStyle())
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_pushnotification);

        // Random ids make a clash unlikely but not impossible, and an equal id would replace the
        // earlier notification.
        int notificationId = new Random().nextInt();

        if (StringUtils.trimToNull(notificationLocation) != null) {
            // The notification's id is the request code, so each notification has its own tap
            // intent (Android hands back an existing PendingIntent for an equal intent and request
            // code, whatever its extras).
            builder.setContentIntent(PendingIntent.getActivity(this, notificationId,
                    NotificationIntentFactory.createNotificationIntent(getApplicationContext(), false, notificationLocation),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }

        notificationManager.notify(notificationId, builder.build());
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
    }
}
