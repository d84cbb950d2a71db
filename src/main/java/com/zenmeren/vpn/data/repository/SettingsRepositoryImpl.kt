/*
 * Implements the domain settings contract by forwarding every read and write unchanged to the
 * injected SettingsDataStore, so this class keeps no state of its own and any persistence or
 * defaulting comes from that store.
 */
package com.zenmeren.vpn.data.repository

import com.zenmeren.vpn.core.storage.SettingsDataStore
import com.zenmeren.vpn.domain.model.AppSettings
import com.zenmeren.vpn.domain.model.Language
import com.zenmeren.vpn.domain.repository.SettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** Reads/writes the app settings through the [SettingsDataStore]. */
class SettingsRepositoryImpl @Inject constructor(
    private val store: SettingsDataStore,
) : SettingsRepository {

    /**
     * Exposes the store's flow as is, with no mapping or caching here.
     */
    override fun settings(): Flow<AppSettings> = store.settings

    override suspend fun setOnboardingDone(done: Boolean) = store.setOnboardingDone(done)

    override suspend fun setAutoConnect(enabled: Boolean) = store.setAutoConnect(enabled)

    override suspend fun setSendDiagnostics(enabled: Boolean) = store.setSendDiagnostics(enabled)

    override suspend fun setLanguage(language: Language) = store.setLanguage(language)

    override suspend fun setLastRoute(label: String?) = store.setLastRoute(label)

    override suspend fun setLastConnectedAt(epochMillis: Long?) = store.setLastConnectedAt(epochMillis)
}
