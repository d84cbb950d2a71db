/*
 * Persists the user's app settings in a Preferences DataStore and exposes them as a Flow of
 * AppSettings. Each setter runs one edit transaction on one key. The settings flow then emits a
 * new AppSettings built from the stored keys, with defaults for absent ones. All reads and writes
 * go through the single store declared by the Context extension at the bottom.
 */
package com.zenmeren.vpn.core.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.zenmeren.vpn.domain.model.AppSettings
import com.zenmeren.vpn.domain.model.Language
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class SettingsDataStore @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Resolved through the preferencesDataStore delegate, which hands back the same instance for
     * this file name on each access.
     */
    private val ds: DataStore<Preferences> get() = context.settingsDataStore

    /**
     * Absent booleans read as false; the route label and timestamp stay null until first written.
     */
    val settings: Flow<AppSettings> = ds.data.map { p ->
        AppSettings(
            onboardingDone = p[KEY_ONBOARDING] ?: false,
            autoConnect = p[KEY_AUTOCONNECT] ?: false,
            sendDiagnostics = p[KEY_DIAGNOSTICS] ?: false,
            language = languageFromTag(p[KEY_LANGUAGE]),
            lastRouteLabel = p[KEY_LAST_ROUTE],
            lastConnectedAt = p[KEY_LAST_CONNECTED],
        )
    }

    suspend fun setOnboardingDone(done: Boolean) { ds.edit { it[KEY_ONBOARDING] = done } }
    suspend fun setAutoConnect(enabled: Boolean) { ds.edit { it[KEY_AUTOCONNECT] = enabled } }
    suspend fun setSendDiagnostics(enabled: Boolean) { ds.edit { it[KEY_DIAGNOSTICS] = enabled } }
    /**
     * Stored by enum name; renaming a Language constant makes old values read back as SYSTEM.
     */
    suspend fun setLanguage(language: Language) { ds.edit { it[KEY_LANGUAGE] = language.name } }
    suspend fun setLastRoute(label: String?) {
        ds.edit {
            // Passing null removes the key, so readers see null rather than a stale label.
            if (label == null) it.remove(KEY_LAST_ROUTE) else it[KEY_LAST_ROUTE] = label
        }
    }
    suspend fun setLastConnectedAt(epochMillis: Long?) {
        ds.edit {
            if (epochMillis == null) it.remove(KEY_LAST_CONNECTED) else it[KEY_LAST_CONNECTED] = epochMillis
        }
    }

    // Unknown or missing stored names fall back to the system language.
    private fun languageFromTag(tag: String?): Language =
        Language.entries.firstOrNull { it.name == tag } ?: Language.SYSTEM

    private companion object {
        /**
         * These string names are the on-disk keys; changing one orphans its previously saved
         * value.
         */
        val KEY_ONBOARDING = booleanPreferencesKey("onboarding_done")
        val KEY_AUTOCONNECT = booleanPreferencesKey("auto_connect")
        val KEY_DIAGNOSTICS = booleanPreferencesKey("send_diagnostics")
        val KEY_LANGUAGE = stringPreferencesKey("language")
        val KEY_LAST_ROUTE = stringPreferencesKey("last_route")
        val KEY_LAST_CONNECTED = longPreferencesKey("last_connected_at")
    }
}

/** The single DataStore<Preferences> instance for the app. */
internal val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "zenmeren_settings",
)
