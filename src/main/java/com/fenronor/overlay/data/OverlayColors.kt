/*
 * Holds a fixed list of named tint swatches and maps a stored color index to a tint or a display
 * name, treating CUSTOM_INDEX as the user's own color.
 */
package com.fenronor.overlay.data

import android.graphics.Color

/** Color tint presets. */
object OverlayColors {

    val palette = listOf(
        OverlaySwatch("Neutral", Color.parseColor("#8A8A8A"), Color.parseColor("#000000")),
        OverlaySwatch("Warm", Color.parseColor("#FFB25A"), Color.parseColor("#4A2A00")),
        OverlaySwatch("Ember", Color.parseColor("#FF6A3D"), Color.parseColor("#5A1500")),
        OverlaySwatch("Night", Color.parseColor("#FF4D4D"), Color.parseColor("#3A0000")),
        OverlaySwatch("Sepia", Color.parseColor("#C9A66B"), Color.parseColor("#3A2E1A")),
        OverlaySwatch("Ocean", Color.parseColor("#4D9BFF"), Color.parseColor("#001A33")),
    )

    /** Index used when the user picks a custom tint. */
    const val CUSTOM_INDEX = -1

    /**
     * Any other out-of-range index is clamped to the palette bounds rather than throwing, so 7
     * resolves to index 5 (Ocean) and -3 to index 0 (Neutral).
     */
    fun resolveTint(colorIndex: Int, customColor: Int): Int =
        if (colorIndex == CUSTOM_INDEX) customColor else palette[colorIndex.coerceIn(palette.indices)].tint

    fun nameFor(colorIndex: Int): String =
        if (colorIndex == CUSTOM_INDEX) "Custom" else palette[colorIndex.coerceIn(palette.indices)].name
}
