/*
 * Shows the stored overlay settings and writes the user's changes back. onCreate adds a swatch for
 * each palette entry plus a trailing Custom swatch, wires the switches and the slider to store,
 * and collects the prefs state while the screen is started, handing each value to show. show sets
 * the controls with showing raised, so the listeners those setters fire do not write the value
 * back. Each accepted change is stored in lifecycleScope and then refreshes the widgets. The
 * overlay switch also starts or stops OverlayService, and onResume re-applies the stored enabled
 * flag.
 */
package com.fenronor.overlay

import android.Manifest
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenronor.overlay.data.OverlayColors
import com.fenronor.overlay.data.OverlayPrefs
import com.fenronor.overlay.data.OverlayState
import com.fenronor.overlay.databinding.ActivityMainBinding
import com.fenronor.overlay.databinding.DialogColorBinding
import com.fenronor.overlay.system.OverlayService
import com.fenronor.overlay.util.Permissions
import com.fenronor.overlay.widget.WidgetUpdater
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch

/** The main screen: shows the stored state and stores what the user changes. */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var prefs: OverlayPrefs
    /** True while [show] sets the controls, so their listeners don't store the state back. */
    private var showing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = OverlayPrefs(applicationContext)
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request; the answer is not read back.
        if (Build.VERSION.SDK_INT >= 33) requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)

        // Swatch order matches palette index, so the second child stores colour 1. Palette
        // swatches carry no text, only their colour and a content description.
        OverlayColors.palette.forEachIndexed { i, s -> addSwatch(s.name, s.swatch, "") { store { prefs.setColor(i) } } }
        // The Custom swatch comes after every palette swatch, so its child index is palette.size.
        // It is transparent and labelled by its name. Its click reads the stored custom colour
        // inside a coroutine and seeds the dialog with it.
        addSwatch(getString(R.string.custom), Color.TRANSPARENT, getString(R.string.custom)) {
            lifecycleScope.launch { pickCustom(prefs.current().customColor) }
        }
        // Enabling stores the flag and then asks OverlayService to start, which happens only if
        // the overlay permission is granted. Disabling stops the service.
        binding.overlaySwitch.setOnCheckedChangeListener { _, on ->
            store { prefs.setEnabled(on); OverlayService.update(this, on) }
        }
        // The slider's float is truncated to an Int. This listener also fires when show sets the
        // value, which is why store checks showing.
        binding.intensitySlider.addOnChangeListener { _, v, _ -> store { prefs.setIntensity(v.toInt()) } }
        binding.autoSwitch.setOnCheckedChangeListener { _, on -> store { prefs.setAuto(on) } }
        // The hint opens the overlay permission settings. onResume hides the hint again once the
        // permission is granted.
        binding.permissionHint.setOnClickListener { startActivity(Permissions.overlayIntent(this)) }

        // Collection runs only while the screen is started and restarts on each start, so show
        // sees the latest stored state after the user returns.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { prefs.state.collect(::show) } }
    }

    override fun onResume() {
        super.onResume()
        // The permission may have been granted in system settings meanwhile.
        binding.permissionHint.isVisible = !Permissions.canDrawOverlay(this)
        // Runs on every resume: it starts the service if the state is enabled and the permission
        // is now granted, and stops it if disabled.
        lifecycleScope.launch { OverlayService.update(this@MainActivity, prefs.current().enabled) }
    }

    private fun show(s: OverlayState) = with(binding) {
        // Only the three listened controls sit inside the flag. The labels below have no
        // listeners.
        showing = true
        overlaySwitch.isChecked = s.enabled
        intensitySlider.value = s.intensity.toFloat()
        autoSwitch.isChecked = s.auto
        showing = false
        statusText.setText(if (s.enabled) R.string.overlay_on else R.string.overlay_off)
        // The percent string turns intensity 70 into "70%".
        intensityValue.text = getString(R.string.percent, s.intensity)
        colorName.text = OverlayColors.nameFor(s.color)
    }

    /** Stores a change the user made, then refreshes the placed widgets. */
    private fun store(change: suspend () -> Unit) {
        // While showing is true the change is dropped, not deferred. Widgets refresh only after
        // the change has finished, in the same coroutine.
        if (!showing) lifecycleScope.launch { change(); WidgetUpdater.updateAll(applicationContext) }
    }

    private fun addSwatch(name: String, color: Int, label: String, onClick: () -> Unit) {
        // 48dp in pixels, for example 96 at density 2.0. With width 0 and weight 1, the swatches
        // share the row's width equally.
        val size = (48 * resources.displayMetrics.density).toInt()
        binding.swatchContainer.addView(
            TextView(this).apply {
                text = label
                gravity = Gravity.CENTER
                contentDescription = name
                setBackgroundColor(color)
                setOnClickListener { onClick() }
            },
            LinearLayout.LayoutParams(0, size, 1f),
        )
    }

    private fun pickCustom(current: Int) {
        val dialog = DialogColorBinding.inflate(layoutInflater)
        // Reads the three sliders when called, so the preview and the saved colour always match
        // the current slider positions.
        val mix = { Color.rgb(dialog.sliderR.value.toInt(), dialog.sliderG.value.toInt(), dialog.sliderB.value.toInt()) }
        // Seeds each slider with one channel of the current colour, for example 0x40 = 64 for red
        // in #402810.
        dialog.sliderR.value = Color.red(current).toFloat()
        dialog.sliderG.value = Color.green(current).toFloat()
        dialog.sliderB.value = Color.blue(current).toFloat()
        dialog.colorPreview.setBackgroundColor(current)
        for (slider in listOf(dialog.sliderR, dialog.sliderG, dialog.sliderB)) {
            slider.addOnChangeListener { _, _, _ -> dialog.colorPreview.setBackgroundColor(mix()) }
        }
        // Save stores the mixed colour, which also refreshes the widgets. Cancel stores nothing,
        // so the next opening re-seeds from the stored colour.
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.custom_colour)
            .setView(dialog.root)
            .setPositiveButton(R.string.save) { _, _ -> store { prefs.setCustomColor(mix()) } }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
