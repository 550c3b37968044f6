/*
 * Stores overlay settings in a preferences DataStore and turns them into OverlayState, either as a
 * flow that emits on every change or as a single read through current. Each setter runs its own
 * edit transaction. Reads fill missing keys with defaults: disabled, intensity 40, color index 0,
 * a fixed custom color and auto off.
 */
package com.fenronor.overlay.data

import android.content.Context
import android.graphics.Color
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class OverlayPrefs(private val context: Context) {

    private object Keys {
        val ENABLED = booleanPreferencesKey("enabled")
        val INTENSITY = intPreferencesKey("intensity")
        val COLOR = intPreferencesKey("color")
        val CUSTOM = intPreferencesKey("custom_color")
        val AUTO = booleanPreferencesKey("auto")
    }

    private fun Preferences.toState(): OverlayState = OverlayState(
        this[Keys.ENABLED] ?: false,
        this[Keys.INTENSITY] ?: 40,
        this[Keys.COLOR] ?: 0,
        this[Keys.CUSTOM] ?: Color.parseColor("#402810"),
        this[Keys.AUTO] ?: false,
    )

    val state: Flow<OverlayState> = context.dataStore.data.map { it.toState() }

    suspend fun current(): OverlayState = context.dataStore.data.first().toState()

    suspend fun setEnabled(v: Boolean) = context.dataStore.edit { it[Keys.ENABLED] = v }
    suspend fun setIntensity(v: Int) = context.dataStore.edit {
        // Clamped to 0..100, so 150 is saved as 100 and -5 as 0.
        it[Keys.INTENSITY] = v.coerceIn(0, 100)
    }
    suspend fun setColor(index: Int) = context.dataStore.edit { it[Keys.COLOR] = index }
    /**
     * Both keys are written in one edit, so the new color and the switch to CUSTOM_INDEX are saved
     * together; setColor stores any index unchecked, and OverlayColors clamps it when read.
     */
    suspend fun setCustomColor(color: Int) = context.dataStore.edit {
        it[Keys.CUSTOM] = color
        it[Keys.COLOR] = OverlayColors.CUSTOM_INDEX
    }
    suspend fun setAuto(v: Boolean) = context.dataStore.edit { it[Keys.AUTO] = v }
}
