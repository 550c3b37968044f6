/*
 * Robolectric checks of app-wide setup on an empty store: the notification channels made at start,
 * the stored defaults and clamping, tint and name resolution for palette, custom and out-of-range
 * indexes, and the generated view bindings.
 */
package com.fenronor.overlay

import android.app.NotificationManager
import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.fenronor.overlay.data.OverlayColors
import com.fenronor.overlay.data.OverlayState
import com.fenronor.overlay.databinding.ActivityMainBinding
import com.fenronor.overlay.databinding.DialogColorBinding
import com.fenronor.overlay.databinding.WidgetSmallBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class AppTest : Robo() {

    @Test
    fun startRegistersBothChannels() {
        val nm = app.getSystemService(NotificationManager::class.java)
        // The test creates nothing, so both channels exist from application start. The control
        // channel is LOW and the overlay channel is MIN.
        assertEquals(NotificationManager.IMPORTANCE_LOW, nm.getNotificationChannel(OverlayApp.CONTROL_CHANNEL_ID).importance)
        assertEquals(NotificationManager.IMPORTANCE_MIN, nm.getNotificationChannel(OverlayApp.OVERLAY_CHANNEL_ID).importance)
        assertEquals("Overlay", nm.getNotificationChannel(OverlayApp.OVERLAY_CHANNEL_ID).name)
    }

    @Test
    fun storedSettingsDefaultClampAndSelectCustom() {
        // Defaults: disabled, intensity 40, colour 0, custom colour #402810, auto dim off.
        assertEquals(OverlayState(false, 40, 0, Color.parseColor("#402810"), false), stored())
        // 150 is stored as 100.
        store { setIntensity(150) }
        assertEquals(100, stored().intensity)
        // Storing a custom colour also selects Custom, overriding the colour index 2 set just
        // before.
        store { setColor(2); setCustomColor(Color.BLUE) }
        assertEquals(OverlayColors.CUSTOM_INDEX, stored().color)
        assertEquals(Color.BLUE, stored().customColor)
    }

    @Test
    fun tintsResolveCustomAndClampOtherIndexes() {
        val palette = OverlayColors.palette
        // Index -1 yields the custom colour, an index past the palette yields the last entry, and
        // -2 yields black.
        assertEquals(Color.RED, OverlayColors.resolveTint(-1, Color.RED))
        assertEquals(palette[1].tint, OverlayColors.resolveTint(1, Color.RED))
        assertEquals(palette.last().tint, OverlayColors.resolveTint(9, Color.RED))
        assertEquals(Color.BLACK, OverlayColors.resolveTint(-2, Color.RED))
        assertEquals("Custom", OverlayColors.nameFor(-1))
        assertEquals("Ocean", OverlayColors.nameFor(9))
    }

    @Test
    fun bindingsInflateTheirLayoutsAndNameTheFirstMissingView() {
        // Inflation runs under the app theme, which the layouts' widgets read.
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_BrightLightPro))
        ActivityMainBinding.inflate(inflater)
        DialogColorBinding.inflate(inflater)
        WidgetSmallBinding.inflate(inflater)
        // Binding a bare layout fails on the first required view, color_preview, with its full
        // resource name in the message.
        val e = assertThrows(NullPointerException::class.java) { DialogColorBinding.bind(LinearLayout(app)) }
        assertEquals("Missing required view with ID: com.fenronor.overlay:id/color_preview", e.message)
    }
}
