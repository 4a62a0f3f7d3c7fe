package at.privatra.sdk.ui.presentation.viewservices.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import at.privatra.sdk.ui.R

/**
 * This class is responsible for notifying a user about a successful Privatra wallet transaction / payment.
 */
internal class BCUINotificationService : BroadcastReceiver() {

    /**
     * Nothing is posted if the extra is missing or is not a Notification. The channel is created
     * first, so on API 26+ it exists before notify.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val notification = intent.getParcelableExtra<Parcelable>(NOTIFICATION_EXTRA) as? Notification
        notification?.let {
            createNotificationChannel(context)
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, it)
        }
    }

    companion object {

        private const val NOTIFICATION_EXTRA = "NOTIFICATION_EXTRA"
        /**
         * A fixed id means each new payment notification replaces the one still showing.
         */
        private const val NOTIFICATION_ID = 1
        private const val BCUI_NOTIFICATION_CHANNEL_STRING_KEY = "BCUINotificationServiceChannel"

        /**
         * Creates the notification channel [BCUI_NOTIFICATION_CHANNEL_STRING_KEY] with the name and
         * description you see in the app notification settings.
         */
        fun createNotificationChannel(context: Context) {
            // Create the NotificationChannel, only on API 26+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name: CharSequence = context.getString(R.string.privatra_sdk_ui_payment_success_notification_channel_name)
                val description = context.getString(R.string.privatra_sdk_ui_payment_success_notification_channel_description)
                // High importance lets the notification appear as a heads-up on API 26+.
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel(BCUI_NOTIFICATION_CHANNEL_STRING_KEY, name, importance)
                channel.description = description

                // Register the channel with the system
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
        }

        /**
         * Schedules a broadcast to this [BroadcastReceiver] after 5 seconds, which then shows the payment success notification.
         * The notification is built with the merchant name and the amount.
         * @param merchant the String containing information about the merchant on the successful wallet transaction / payment.
         * @param amount the String containing information about the transaction value on the successful wallet transaction / payment.
         */
        fun schedulePaymentSuccess(context: Context, merchant: String, amount: String) {
            val notificationIntent = Intent(context, BCUINotificationService::class.java)
            val txText: String = context.getString(R.string.privatra_sdk_ui_payment_success_local_notification_title, merchant, amount)
            val builder = NotificationCompat.Builder(context, BCUI_NOTIFICATION_CHANNEL_STRING_KEY)
                    .setSmallIcon(R.drawable.privatra_sdk_ui_ic_privatra_notification)
                    .setContentTitle(context.getString(R.string.privatra_sdk_ui_payment_success))
                    .setContentText(txText)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(txText))
                    .setPriority(NotificationCompat.PRIORITY_MAX)

            // intent of the notification to open the hosting application
            var launchIntent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
            // NEW_TASK is needed to start an activity from outside an activity context. CLEAR_TASK
            // drops the app's existing task, so the app opens fresh.
            launchIntent = launchIntent?.apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            // Without a launch intent, the notification has no tap action and is not
            // auto-cancelled.
            launchIntent?.let { intent ->
                val contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
                builder.setContentIntent(contentIntent)
                builder.setAutoCancel(true)
            }

            val notification = builder.build()
            // Notification is Parcelable, so the fully built notification travels inside the
            // broadcast.
            notificationIntent.putExtra(NOTIFICATION_EXTRA, notification)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent. A second payment
            // within 5 s replaces both the extras and the pending alarm, so only the latest is
            // shown.
            val pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Fires 5000 ms from now on the elapsed-realtime clock and wakes the device. Since API
            // 19 set() alarms are inexact, so delivery may come later.
            alarmManager[AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 5000] = pendingIntent
        }
    }
}
