package com.fenronor.overlay.system

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fenronor.overlay.data.OverlayPrefs
import com.fenronor.overlay.widget.WidgetUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Takes the widget's and the control notification's buttons. */
class ControlReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) = runAsync {
        val app = context.applicationContext
        val prefs = OverlayPrefs(app)
        when (intent.action) {
            ACTION_TOGGLE -> prefs.setEnabled(!prefs.current().enabled)
            ACTION_SET_INTENSITY -> if (intent.hasExtra(EXTRA_INTENSITY)) {
                prefs.setIntensity(intent.getIntExtra(EXTRA_INTENSITY, 0))
            }
        }
        OverlayService.update(app, prefs.current().enabled)
        WidgetUpdater.updateAll(app)
    }

    companion object {
        const val ACTION_TOGGLE = "com.fenronor.overlay.action.TOGGLE"
        const val ACTION_SET_INTENSITY = "com.fenronor.overlay.action.SET_INTENSITY"
        const val EXTRA_INTENSITY = "intensity"
    }
}

/** Runs [work] off the main thread, keeping the broadcast alive until it is done. */
fun BroadcastReceiver.runAsync(work: suspend () -> Unit) {
    val pending = goAsync()
    CoroutineScope(Dispatchers.IO).launch {
        try {
            work()
        } finally {
            pending?.finish() // null when onReceive is called directly, not by a broadcast
        }
    }
}
