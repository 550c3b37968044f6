/*
 * Not a check but a runner. It resolves the single launcher activity from the package, starts it
 * the way the home screen would, waits until it shows the stored state, and prints what the screen
 * displays.
 */
package com.fenronor.overlay

import android.app.Activity
import android.content.Intent
import org.junit.Test
import org.robolectric.Robolectric

/** The start: opens the launcher activity as the home screen would and prints what it shows. */
class LaunchApp : Robo() {

    @Test
    fun start() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails unless exactly one activity answers the launcher intent.
        val name = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        // setup() runs create, start and resume, so the screen is live and collecting.
        val activity = Robolectric.buildActivity(type, launcher.setClassName(app, name)).setup().get()
        // Returns only once the intensity label matches the store, so the printed values are the
        // stored ones.
        val b = screen(activity)
        val onOff = { on: Boolean -> if (on) "on" else "off" }
        println(
            """
            |${activity.title}: $name
            |  ${b.statusText.text} (overlay switch ${onOff(b.overlaySwitch.isChecked)})
            |  intensity ${b.intensityValue.text}
            |  colour ${b.colorName.text}, ${b.swatchContainer.childCount} swatches
            |  auto dim ${onOff(b.autoSwitch.isChecked)}
            |  permission card ${if (b.permissionHint.isShown) "shown" else "hidden"}
            """.trimMargin(),
        )
    }
}
