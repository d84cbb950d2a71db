/*
 * Exposes app settings as a Flow alongside suspending setters for onboarding, auto-connect,
 * diagnostics consent, language, last route and last connection time.
 */
package com.zenmeren.vpn.domain.repository

import com.zenmeren.vpn.domain.model.AppSettings
import com.zenmeren.vpn.domain.model.Language
import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
    fun settings(): Flow<AppSettings>

    suspend fun setOnboardingDone(done: Boolean)
    suspend fun setAutoConnect(enabled: Boolean)

    /** Согласие на отправку диагностики. */
    suspend fun setSendDiagnostics(enabled: Boolean)

    suspend fun setLanguage(language: Language)

    suspend fun setLastRoute(label: String?)
    /**
     * The time is in epoch milliseconds, and null is accepted.
     */
    suspend fun setLastConnectedAt(epochMillis: Long?)
}
