/*
 * Drives the main screen in Robolectric from an empty store. It covers showing the stored state
 * without writing it back, each control storing its value, the custom colour dialog, and the
 * permission card with resume. Stored values reach the screen asynchronously, so most checks wait
 * through eventually.
 */
package com.fenronor.overlay

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.fenronor.overlay.data.OverlayColors
import com.fenronor.overlay.system.OverlayService
import com.google.android.material.slider.Slider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

class MainActivityTest : Robo() {

    /**
     * Built on first use, so a test that stores values before touching b starts the screen with
     * them.
     */
    private val controller by lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }
    private val b by lazy { screen(controller.get()) }
    /**
     * Reading this takes the next recorded start off the queue, so each start can be seen only
     * once.
     */
    private val startedService get() = shadowOf(app).nextStartedService?.component?.className

    @Test
    fun showsTheStoredStateAndStoresNothingBack() {
        store { setEnabled(true); setIntensity(70); setColor(3); setAuto(true) }
        assertEquals("Overlay is on", b.statusText.text.toString())
        assertEquals(70f, b.intensitySlider.value)
        assertEquals("Night", b.colorName.text.toString())
        assertTrue(b.overlaySwitch.isChecked && b.autoSwitch.isChecked)
        // One swatch per palette entry plus the Custom swatch.
        assertEquals(OverlayColors.palette.size + 1, b.swatchContainer.childCount)
        // Intensity still 70 shows that setting the controls in show stored nothing back.
        assertEquals(70, stored().intensity)
    }

    @Test
    fun overlaySwitchStoresAndStartsOrStopsTheService() {
        // The permission is granted, so enabling actually starts the service.
        ShadowSettings.setCanDrawOverlays(true)
        b.overlaySwitch.performClick()
        eventually { assertEquals("Overlay is on", b.statusText.text.toString()) }
        assertTrue(stored().enabled)
        assertEquals(OverlayService::class.java.name, startedService)
        b.overlaySwitch.performClick()
        eventually { assertFalse(stored().enabled) }
        assertEquals(OverlayService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun sliderSwatchAndAutoSwitchStoreTheirValues() {
        // Setting the value in code still fires the listener, and store accepts it because show is
        // not running.
        b.intensitySlider.value = 65f
        eventually { assertEquals("65%", b.intensityValue.text.toString()) }
        // Child 1 is the second palette entry.
        b.swatchContainer.getChildAt(1).performClick()
        eventually { assertEquals("Warm", b.colorName.text.toString()) }
        b.autoSwitch.performClick()
        eventually { assertTrue(stored().auto) }
        assertEquals(65, stored().intensity)
    }

    @Test
    fun customColourDialogSavesAndCancelStoresNothing() {
        fun open(): AlertDialog {
            // The Custom swatch sits at index palette.size, after every palette swatch.
            b.swatchContainer.getChildAt(OverlayColors.palette.size).performClick()
            eventually { assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true) }
            return ShadowDialog.getLatestDialog() as AlertDialog
        }
        var dialog = open()
        val red = dialog.findViewById<Slider>(R.id.slider_r)!!
        // Red is seeded from the default custom colour #402810, so 0x40 = 64.
        assertEquals(64f, red.value)
        red.value = 255f
        // The preview follows the sliders live: red 255 with the seeded green 0x28 and blue 0x10.
        assertEquals(Color.rgb(255, 0x28, 0x10), (dialog.findViewById<View>(R.id.color_preview)!!.background as ColorDrawable).color)
        dialog.getButton(BUTTON_NEGATIVE).performClick()
        // Cancel stored nothing, so this opening re-seeds red to 0x40, and the saved colour
        // becomes 0x40, 255, 0x10.
        dialog = open()
        dialog.findViewById<Slider>(R.id.slider_g)!!.value = 255f
        dialog.getButton(BUTTON_POSITIVE).performClick()
        eventually { assertEquals("Custom", b.colorName.text.toString()) }
        assertEquals(Color.rgb(0x40, 255, 0x10), stored().customColor)
    }

    @Test
    fun permissionCardOpensSettingsAndResumeStartsTheGrantedOverlay() {
        store { setEnabled(true) }
        // Enabled, but overlay permission has not been granted, so the card shows and no service
        // starts.
        assertEquals(View.VISIBLE, b.permissionHint.visibility)
        b.permissionHint.performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)
        assertEquals(null, startedService)
        ShadowSettings.setCanDrawOverlays(true)
        // Resuming re-checks the permission, hides the card and starts the now-permitted service.
        controller.pause().resume()
        assertEquals(View.GONE, b.permissionHint.visibility)
        eventually { assertEquals(OverlayService::class.java.name, startedService) }
    }
}
