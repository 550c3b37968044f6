/*
 * Places the small widget through Robolectric's widget shadow and clicks its buttons. Each click
 * goes through ControlReceiver, which stores the change and redraws the widget, and a tap on the
 * root opens the app. It also checks that an intensity broadcast without its extra stores nothing.
 */
package com.fenronor.overlay

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.fenronor.overlay.system.ControlReceiver
import com.fenronor.overlay.widget.OverlayWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WidgetTest : Robo() {

    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))
    /**
     * Creating the widget triggers onUpdate, which draws it asynchronously.
     */
    private val id by lazy { widgets.createWidget(OverlayWidget::class.java, R.layout.widget_small) }
    private fun <T : View> view(viewId: Int) = widgets.getViewFor(id).findViewById<T>(viewId)

    @Test
    fun buttonsReachTheReceiverWhichRedrawsTheWidgetAndTapOpensTheApp() {
        val value = { view<TextView>(R.id.widget_value).text.toString() }
        // The shadow applies the views on the updating thread: the text comes before the buttons.
        eventually { assertEquals("Off", value()); assertTrue(view<View>(R.id.widget_b100).hasOnClickListeners()) }
        // Toggling on from the empty store shows the default intensity 40.
        view<View>(R.id.widget_toggle).performClick()
        eventually { assertEquals("40%", value()) }
        // Each preset button stores its intensity, and the redraw shows it.
        for ((button, shown) in listOf(R.id.widget_b25 to "25%", R.id.widget_b100 to "100%", R.id.widget_b50 to "50%")) {
            view<View>(button).performClick()
            eventually { assertEquals(shown, value()) }
        }
        // Tapping the root opens MainActivity.
        view<View>(R.id.widget_root).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun intensityWithoutItsExtraStoresNothing() {
        store { setIntensity(60) }
        app.sendBroadcast(Intent(app, ControlReceiver::class.java).setAction(ControlReceiver.ACTION_SET_INTENSITY))
        // The toggle gives a visible effect to wait on, while the intensity must stay 60.
        app.sendBroadcast(Intent(app, ControlReceiver::class.java).setAction(ControlReceiver.ACTION_TOGGLE))
        eventually { assertTrue(stored().enabled) }
        assertEquals(60, stored().intensity)
    }
}
