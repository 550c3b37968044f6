/*
 * Runs OverlayService in Robolectric with overlay permission granted. It checks the window's
 * colour and alpha, the foreground and control notifications, stopping from the Toggle action, and
 * auto dim. The service is created on first use, so tests store their state first, and it is
 * destroyed after each test.
 */
package com.fenronor.overlay

import android.app.NotificationManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import androidx.core.graphics.ColorUtils
import com.fenronor.overlay.data.OverlayColors
import com.fenronor.overlay.system.OverlayService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

class ServiceTest : Robo() {

    /**
     * The permission is granted before creation, since show stops the service without it.
     */
    private val service by lazy {
        ShadowSettings.setCanDrawOverlays(true)
        Robolectric.buildService(OverlayService::class.java).create()
    }
    /**
     * The views the shadow window manager currently holds, which is the overlay window while it is
     * shown.
     */
    private val windows get() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views
    private val control get() = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(OverlayApp.CONTROL_NOTIFICATION_ID)

    private fun color() = (windows.single().background as ColorDrawable).color

    @After
    fun stop() {
        service.destroy()
    }

    @Test
    fun drawsTheTintPostsNotificationsFollowsChangesAndStopsFromTheToggle() {
        // Stored before service is first used on the next line, so creation sees it.
        store { setEnabled(true); setIntensity(50) }
        assertEquals(OverlayApp.OVERLAY_CHANNEL_ID, shadowOf(service.get()).lastForegroundNotification.channelId)
        assertEquals(OverlayApp.OVERLAY_NOTIFICATION_ID, shadowOf(service.get()).lastForegroundNotificationId)
        // Intensity 50 gives alpha 50 × 230 / 100 = 115 on the default tint.
        eventually { assertEquals(Color.argb(115, 0, 0, 0), color()) }
        assertTrue((windows.single().layoutParams as WindowManager.LayoutParams).flags and FLAG_NOT_TOUCHABLE != 0)
        assertEquals(OverlayApp.CONTROL_CHANNEL_ID, control.channelId)
        assertEquals("50%", control.extras.getString("android.text"))
        store { setIntensity(100); setColor(5) }
        // Intensity 100 gives the full 230 on palette entry 5's tint.
        eventually { assertEquals(ColorUtils.setAlphaComponent(OverlayColors.palette[5].tint, 230), color()) }
        // The action reaches ControlReceiver, which flips enabled off. show then stops the
        // service.
        control.actions.single().actionIntent.send()
        eventually { assertTrue(shadowOf(service.get()).isStoppedBySelf) }
        assertFalse(stored().enabled)
        service.destroy()
        // Destroying removes the window and reposts the control notification as off.
        assertTrue(windows.isEmpty())
        assertEquals("Overlay is off", control.extras.getString("android.text"))
    }

    @Test
    fun autoDimScalesTheStrengthByRoomLight() {
        // A light sensor is added so the service's registration succeeds.
        val light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT)
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        sensors.addSensor(light)
        store { setEnabled(true); setIntensity(100); setAuto(true) }
        // Touching service creates it after auto dim is stored.
        service
        eventually { assertEquals(230, Color.alpha(color())) }
        // Readings redraw synchronously: 505 lux gives half of 230 = 115, 5000 gives 0, and 5 is
        // capped to the full 230.
        for ((lux, alpha) in listOf(505f to 115, 5000f to 0, 5f to 230)) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, floatArrayOf(lux)).build())
            assertEquals(alpha, Color.alpha(color()))
        }
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, floatArrayOf(5000f)).build())
        // Turning auto off after a bright reading clears lux, so the full 230 returns.
        store { setAuto(false) }
        eventually { assertEquals(230, Color.alpha(color())) }
    }
}
