package com.fenronor.overlay

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.datastore.preferences.core.edit
import com.fenronor.overlay.data.OverlayPrefs
import com.fenronor.overlay.data.dataStore
import com.fenronor.overlay.databinding.ActivityMainBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each test starts from an empty store; the store's one instance outlives a test. */
@RunWith(RobolectricTestRunner::class)
abstract class Robo {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val prefs get() = OverlayPrefs(app)

    @Before
    fun clearStore() = runBlocking { app.dataStore.edit { it.clear() }; Unit }

    fun stored() = runBlocking { prefs.current() }

    fun store(change: suspend OverlayPrefs.() -> Unit) = runBlocking { prefs.change() }

    /** The main screen's views, once it shows the stored state. */
    fun screen(activity: Activity): ActivityMainBinding {
        val b = ActivityMainBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        eventually { assertEquals("${stored().intensity}%", b.intensityValue.text.toString()) }
        return b
    }
}

/** Runs the main looper until [check] passes: stored changes arrive from DataStore's own thread. */
fun eventually(check: () -> Unit) {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        try {
            return check()
        } catch (e: Throwable) {
            if (System.currentTimeMillis() > end) throw e
        }
        Thread.sleep(10)
    }
}
