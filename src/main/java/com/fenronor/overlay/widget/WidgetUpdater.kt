/*
 * Builds the home-screen widget's views from stored overlay state and pushes them to every placed
 * widget. updateAll reads the enabled flag and intensity from OverlayPrefs, calls build once and
 * applies the result to each widget id. build sets the value text and attaches click
 * PendingIntents: one opens MainActivity, and the toggle and the three presets send broadcasts to
 * ControlReceiver.
 */
package com.fenronor.overlay.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.fenronor.overlay.MainActivity
import com.fenronor.overlay.R
import com.fenronor.overlay.data.OverlayPrefs
import com.fenronor.overlay.system.ControlReceiver

/**
 * Pushes the current state into any placed [OverlayWidget] instances.
 * No-op if no widgets are placed.
 */
object WidgetUpdater {

    suspend fun updateAll(context: Context) {
        val mgr = AppWidgetManager.getInstance(context)
        // An empty array means no widget is placed, so the method returns before reading prefs or
        // building views.
        val ids = mgr.getAppWidgetIds(ComponentName(context, OverlayWidget::class.java))
        if (ids.isEmpty()) return

        val prefs = OverlayPrefs(context.applicationContext)
        val state = prefs.current()
        // One RemoteViews instance is built and the same one is applied to every id.
        val views = build(context, state.enabled, state.intensity)
        for (id in ids) mgr.updateAppWidget(id, views)
    }

    /** Build the layout with live text and wire each control to the right intent. */
    fun build(context: Context, enabled: Boolean, intensity: Int): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_small)

        // When enabled, an intensity of 40 shows as "40%". When disabled, the off string is shown
        // and intensity is ignored.
        views.setTextViewText(
            R.id.widget_value,
            if (enabled) "$intensity%" else context.getString(R.string.off)
        )

        // Tapping the widget opens the app.
        views.setOnClickPendingIntent(R.id.widget_root, openApp(context))

        // Toggle the overlay.
        views.setOnClickPendingIntent(
            R.id.widget_toggle,
            action(context, ControlReceiver.ACTION_TOGGLE, requestCode = 1)
        )

        // Three intensity presets.
        views.setOnClickPendingIntent(R.id.widget_b25, intensityPi(context, 25))
        // The presets get request codes 525, 550 and 600. Their intents differ only in extras,
        // which PendingIntent matching ignores, so shared codes would let FLAG_UPDATE_CURRENT
        // overwrite one preset's value with another's.
        views.setOnClickPendingIntent(R.id.widget_b50, intensityPi(context, 50))
        views.setOnClickPendingIntent(R.id.widget_b100, intensityPi(context, 100))

        return views
    }

    fun openApp(context: Context): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun intensityPi(context: Context, value: Int): PendingIntent {
        val intent = Intent(context, ControlReceiver::class.java)
            .setAction(ControlReceiver.ACTION_SET_INTENSITY)
            .putExtra(ControlReceiver.EXTRA_INTENSITY, value)
        return PendingIntent.getBroadcast(
            context,
            500 + value, // distinct request code per preset
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun action(
        context: Context,
        action: String,
        requestCode: Int,
    ): PendingIntent {
        val intent = Intent(context, ControlReceiver::class.java).setAction(action)
        // The toggle passes requestCode 1, giving 701, which stays clear of the 525–600 preset
        // codes.
        return PendingIntent.getBroadcast(
            context,
            700 + requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
