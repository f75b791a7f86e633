package com.cyrelix.vpn.vpn

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.cyrelix.vpn.R

// The notification channel and the ongoing notification both services show. CHANNEL_ID is the
// service's own constant.

internal fun Context.createNotificationChannel(CHANNEL_ID: String, channelName: String) {
    // Notification channels exist only from API 26 onward; earlier versions skip creating one.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    val channel = NotificationChannel(
        CHANNEL_ID,
        channelName,
        NotificationManager.IMPORTANCE_LOW,
    ).apply {
        setShowBadge(false)
    }
    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
}

/**
 * The ongoing notification: app name as title, [text] below it, [pendingIntent] on tap.
 */
internal fun Context.buildServiceNotification(
    CHANNEL_ID: String,
    text: String,
    pendingIntent: PendingIntent?,
): Notification {
    return NotificationCompat.Builder(this, CHANNEL_ID)
        .setContentTitle(getString(R.string.app_name))
        .setContentText(text)
        .setSmallIcon(R.drawable.ic_ghost_logo)
        .setContentIntent(pendingIntent)
        .setOngoing(true)
        .build()
}
