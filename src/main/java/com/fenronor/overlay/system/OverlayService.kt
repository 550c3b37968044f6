/*
 * Keeps a full-screen, untouchable, translucent view over other apps, coloured with the selected
 * tint at an alpha derived from the stored intensity. onCreate goes into the foreground and
 * collects the stored state on the main scope. Each state reaches show, which stops the service
 * when the state is disabled or the permission is missing. Otherwise show caches the state,
 * switches the light sensor, adds the view once, redraws and reposts the control notification.
 * Light readings set lux and redraw through the same draw. onDestroy cancels collection, releases
 * the sensor and the window, and reposts the notification as off.
 */
package com.fenronor.overlay.system

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import android.view.WindowManager.LayoutParams.MATCH_PARENT
import android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
import androidx.core.app.NotificationCompat
import androidx.core.graphics.ColorUtils
import com.fenronor.overlay.OverlayApp
import com.fenronor.overlay.R
import com.fenronor.overlay.data.OverlayColors
import com.fenronor.overlay.data.OverlayPrefs
import com.fenronor.overlay.data.OverlayState
import com.fenronor.overlay.util.Permissions
import com.fenronor.overlay.widget.WidgetUpdater
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/** Draws the tint over other apps while the stored state is enabled, following it live. */
class OverlayService : Service(), SensorEventListener {

    /**
     * Collection and drawing both run on the main thread; onDestroy cancels this scope.
     */
    private val scope = MainScope()
    /**
     * The overlay window; null until the first enabled state, and null again after onDestroy.
     */
    private var view: View? = null
    /**
     * The latest shown state. draw needs it because sensor readings arrive apart from state
     * changes.
     */
    private var state: OverlayState? = null
    /**
     * True only after a successful listener registration, which lets sense skip repeated requests.
     */
    private var sensing = false
    /** Room light in lux while auto dim listens; null applies the stored intensity as is. */
    private var lux: Float? = null

    override fun onBind(intent: Intent?) = null

    override fun onCreate() {
        super.onCreate()
        // startForeground is called in onCreate because a service started with
        // startForegroundService must promote itself promptly.
        startForeground(
            OverlayApp.OVERLAY_NOTIFICATION_ID,
            NotificationCompat.Builder(this, OverlayApp.OVERLAY_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_dim)
                .setContentTitle(getString(R.string.overlay_active))
                .setContentText(getString(R.string.tap_to_open))
                .setContentIntent(WidgetUpdater.openApp(this))
                .build(),
        )
        scope.launch { OverlayPrefs(applicationContext).state.collect(::show) }
    }

    private fun show(s: OverlayState) {
        // stopSelf returns Unit, so this both stops the service and ends show; onDestroy does the
        // cleanup.
        if (!s.enabled || !Permissions.canDrawOverlay(this)) return stopSelf()
        state = s
        // Switching the sensor before drawing clears a stale lux when auto is turned off.
        sense(s.auto)
        if (view == null) {
            view = View(this).also {
                // The view never takes focus or touches, so input reaches the apps beneath it.
                // TRANSLUCENT lets its alpha show through.
                val flags = FLAG_NOT_FOCUSABLE or FLAG_NOT_TOUCHABLE or FLAG_LAYOUT_IN_SCREEN
                getSystemService(WindowManager::class.java)
                    .addView(it, LayoutParams(MATCH_PARENT, MATCH_PARENT, TYPE_APPLICATION_OVERLAY, flags, PixelFormat.TRANSLUCENT))
            }
        }
        draw()
        postControl(s)
    }

    private fun draw() {
        val s = state ?: return
        // Auto dim: the stored intensity in the dark, less as the room brightens, none in bright light.
        val strength = lux?.let {
            s.intensity * ((BRIGHT_LUX - it) / (BRIGHT_LUX - DARK_LUX)).coerceIn(0f, 1f)
        } ?: s.intensity.toFloat()
        val tint = OverlayColors.resolveTint(s.color, s.customColor)
        // alpha = strength × 230 / 100, rounded: strength 50 gives 115 and strength 100 gives 230.
        // The tint's own alpha is replaced.
        view?.setBackgroundColor(ColorUtils.setAlphaComponent(tint, (strength * MAX_ALPHA / 100).roundToInt()))
    }

    private fun sense(on: Boolean) {
        if (on == sensing) return
        val sensors = getSystemService(SensorManager::class.java)
        if (on) {
            // sensing stays false when there is no light sensor or registration fails. lux then
            // stays null, and the stored intensity applies unscaled.
            sensing = sensors.getDefaultSensor(Sensor.TYPE_LIGHT)
                ?.let { sensors.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL) } ?: false
        } else {
            sensors.unregisterListener(this)
            sensing = false
            // Clearing lux returns draw to the stored intensity.
            lux = null
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // For a light sensor, values[0] is the illuminance in lux.
        lux = event.values[0]
        draw()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    /** The control notification: the state and a Toggle action; it stays, showing off, once stopped. */
    private fun postControl(s: OverlayState) = getSystemService(NotificationManager::class.java).notify(
        OverlayApp.CONTROL_NOTIFICATION_ID,
        NotificationCompat.Builder(this, OverlayApp.CONTROL_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_brightness)
            .setContentTitle(getString(R.string.notif_title))
            .setContentText(if (s.enabled) getString(R.string.percent, s.intensity) else getString(R.string.overlay_off))
            .setContentIntent(WidgetUpdater.openApp(this))
            .addAction(R.drawable.ic_brightness, getString(R.string.toggle), WidgetUpdater.action(this, ControlReceiver.ACTION_TOGGLE, 1))
            .build(),
    )

    override fun onDestroy() {
        // Cancelling first stops any further state from reaching show during teardown.
        scope.cancel()
        sense(false)
        view?.let { getSystemService(WindowManager::class.java).removeView(it) }
        view = null
        // The off notification is posted only if a state was ever shown.
        state?.let { postControl(it.copy(enabled = false)) }
        super.onDestroy()
    }

    companion object {
        /** Below this room light auto dim applies the full stored intensity. */
        const val DARK_LUX = 10f
        /** From this room light on auto dim applies none. */
        const val BRIGHT_LUX = 1000f
        /** The window's alpha at intensity 100, short of opaque so the screen stays readable. */
        const val MAX_ALPHA = 230

        /** Starts the overlay when enabled and permitted, stops it when disabled. */
        fun update(context: Context, enabled: Boolean) {
            val intent = Intent(context, OverlayService::class.java)
            // Disabling stops the service whatever the permission. Enabling without the permission
            // does nothing.
            if (!enabled) context.stopService(intent)
            else if (Permissions.canDrawOverlay(context)) context.startForegroundService(intent)
        }
    }
}
