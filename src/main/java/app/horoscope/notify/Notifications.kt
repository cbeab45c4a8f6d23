/*
 * Helpers for posting a notification that opens a given intent, and for attaching ViewPager
 * listeners through lambdas. createNotification builds the notification on the
 * "fcm_default_channel" channel, creates that channel on Android O and later, and posts under a
 * fixed id. The pager helpers wrap OnPageChangeListener so that a single callback stands in for
 * the interface.
 */
package app.horoscope.notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.viewpager.widget.ViewPager
import pl.seltatix.R

fun Context.createNotification(notifyIntent: Intent, title: String, body: String, largeIcon: Bitmap? = null, bigPictureStyle: Boolean = false) {
    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, so each call replaces
    // the extras of the previous intent.
    val pending = PendingIntent.getActivity(applicationContext, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT)

    // The channel id here must match the one created below, or the notification has no channel on
    // Android O and later.
    val notificationBuilder = NotificationCompat.Builder(applicationContext, "fcm_default_channel")
            .setSmallIcon(R.drawable.ic_stat_card_giftcard)
            .setContentTitle(title)
            .setColor(Color.RED)
            .setContentText(body)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pending)
            .setDefaults(Notification.DEFAULT_SOUND)

    // The large icon is used only when a bitmap is given. Big-picture style also needs
    // bigPictureStyle, and bigLargeIcon(null) hides the small thumbnail in the expanded view.
    largeIcon?.run {
        notificationBuilder.setLargeIcon(largeIcon)
        if (bigPictureStyle) {
            notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(largeIcon).bigLargeIcon(null))
        }
    }

    val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Channels exist only from API 26. Creating the same id again keeps the importance chosen the
    // first time.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel("fcm_default_channel", "Channel human readable title", NotificationManager.IMPORTANCE_HIGH)
        notificationManager.createNotificationChannel(channel)
    }
    // The fixed id 1 makes each new notification replace the one posted before it.
    notificationManager.notify(1, notificationBuilder.build())

}

/**
 * Scroll-state changes and page selections go to the same lambda, so the int it receives may be
 * either a scroll state or a page position.
 */
fun ViewPager.addPageChangeListener(parameterizedAction: (state: Int) -> Unit) {
    this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            parameterizedAction(state)
        }

        override fun onPageSelected(position: Int) {
            parameterizedAction(position)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }
    })
}

/**
 * Only page selections reach the lambda; scroll callbacks are ignored.
 */
fun ViewPager.addPageSelectedListener(parameterizedAction: (position: Int) -> Unit) {
    this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            parameterizedAction(position)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    })
}
