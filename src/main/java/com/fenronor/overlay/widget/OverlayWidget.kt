/*
 * Home-screen widget provider; each system update request redraws every placed widget off the main
 * thread, without using the given ids.
 */
package com.fenronor.overlay.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import com.fenronor.overlay.system.runAsync

/** The home-screen widget; [WidgetUpdater] draws it. */
class OverlayWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, manager: AppWidgetManager, ids: IntArray) =
        runAsync { WidgetUpdater.updateAll(context.applicationContext) }
}
