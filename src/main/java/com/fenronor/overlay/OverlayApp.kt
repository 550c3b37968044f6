/*
 * Creates two notification channels with badges hidden when the process starts: one for controls
 * at low importance and one for the overlay service at minimum importance. The companion holds
 * their IDs and two notification IDs for use elsewhere.
 */
package com.fenronor.overlay

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager

/** Registers the app's notification channels. */
class OverlayApp : Application() {

    override fun onCreate() {
        super.onCreate()

        val controls = NotificationChannel(
            CONTROL_CHANNEL_ID,
            getString(R.string.channel_controls),
            NotificationManager.IMPORTANCE_LOW,
        ).apply { setShowBadge(false) }

        val overlay = NotificationChannel(
            OVERLAY_CHANNEL_ID,
            getString(R.string.channel_overlay),
            NotificationManager.IMPORTANCE_MIN,
        ).apply { setShowBadge(false) }

        // Re-creating a channel ID that already exists does not reset its importance, so any user
        // changes survive each restart.
        val nm = getSystemService(NotificationManager::class.java)
        nm.createNotificationChannel(controls)
        nm.createNotificationChannel(overlay)
    }

    companion object {
        const val CONTROL_CHANNEL_ID = "overlay_controls"
        const val OVERLAY_CHANNEL_ID = "overlay_service"
        const val OVERLAY_NOTIFICATION_ID = 2002
        const val CONTROL_NOTIFICATION_ID = 2001
    }
}
