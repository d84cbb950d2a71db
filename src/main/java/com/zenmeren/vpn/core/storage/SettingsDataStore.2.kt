package com.zenmeren.vpn.core.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The single DataStore<Preferences> instance for the app. */
internal val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "zenmeren_settings",
)
