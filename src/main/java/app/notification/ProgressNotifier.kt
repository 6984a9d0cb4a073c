/*
 * Builds and refreshes one ongoing, low-importance progress notification. The first
 * buildNotification call creates the channel on Android O and later and sets up a shared builder
 * whose tap opens SplashActivity. Later calls change only the title and text. updateProgress
 * reuses that builder, so buildNotification must run first, or the lateinit builder throws.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.util.ProgressConfig
import com.draranor.image_compressor.R
import com.draranor.image_compressor.latest.activity.splash.SplashActivity

class ProgressNotifier(private val context: Context) {

    private lateinit var builder: NotificationCompat.Builder
    private var notificationManager: NotificationManager? = null
    /**
     * Guards the one-time setup below and is cleared after the first build, so later calls take
     * the short branch.
     */
    private var firstBuild = true

    fun buildNotification(contentTitle: String, contentText: String): Notification {

        if (firstBuild) {
            val channelId =
                context.getString(R.string.notification_channel_progress)

            builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelName = context.getString(R.string.app_name)
                val channelDescription =
                    context.getString(R.string.channel_description)

                val mNotificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

                mNotificationManager?.run {
                    // The channel is created only when no channel with this id exists yet.
                    if (getNotificationChannel(channelId) == null) {
                        val channel = NotificationChannel(
                            channelId,
                            channelName,
                            NotificationManager.IMPORTANCE_LOW
                        )
                        channel.description = channelDescription
                        createNotificationChannel(channel)
                    }
                }
                NotificationCompat.Builder(context, channelId)
            } else {
                // Below Android O, the builder is made without a channel id.
                NotificationCompat.Builder(context)
            }

            val pendingIntent: PendingIntent?
            val intent = Intent(context, SplashActivity::class.java).apply {
                putExtra("st_from_notification", true)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent for this
            // request and replaces it. FLAG_IMMUTABLE keeps the intent from being altered by the
            // receiver.
            pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            builder
                .setOngoing(true)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)

            firstBuild = false
        } else {
            // The icon, tap intent, ongoing flag and any progress set earlier carry over, because
            // the same builder is reused.
            builder
                .setContentTitle(contentTitle)
                .setContentText(contentText)
        }

        return builder.build()
    }

    fun updateProgress(progress: Int) {
        // This sets a determinate bar with ProgressConfig.maxProgress as its upper bound. It
        // changes the shared builder, so later builds keep this value.
        builder.setProgress(ProgressConfig.maxProgress, progress, false)

        // The manager is fetched on the first update and cached for the calls after it.
        if (notificationManager == null) {
            notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
        }
        // The fixed id 111 makes each call replace the same notification rather than post a new
        // one.
        notificationManager!!.notify(111, builder.build())
    }
}
