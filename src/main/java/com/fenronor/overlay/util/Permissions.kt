package com.fenronor.overlay.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Small helper around the SYSTEM_ALERT_WINDOW ("draw over other apps") gate. */
object Permissions {

    /**
     * Queried on every call rather than cached, since the user can revoke this setting at any
     * time.
     */
    fun canDrawOverlay(context: Context): Boolean = Settings.canDrawOverlays(context)

    /** Intent that opens the system "Display over other apps" screen for our package. */
    fun overlayIntent(context: Context): Intent =
        Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + context.packageName)
        )
}
