package com.fenronor.overlay.data

/** A palette entry: [swatch] is the bright colour shown in the UI, [tint] the dark one applied. */
data class OverlaySwatch(val name: String, val swatch: Int, val tint: Int)
