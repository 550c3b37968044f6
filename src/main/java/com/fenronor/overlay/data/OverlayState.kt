package com.fenronor.overlay.data

/** The stored settings, as [OverlayPrefs] reads them. */
data class OverlayState(
    val enabled: Boolean,
    val intensity: Int,
    val color: Int,
    val customColor: Int,
    val auto: Boolean,
)
