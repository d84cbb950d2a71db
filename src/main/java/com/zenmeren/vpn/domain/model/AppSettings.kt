/*
 * Immutable app preferences; every field has a default, so AppSettings() gives fresh-install
 * values with nothing recorded.
 */
package com.zenmeren.vpn.domain.model

data class AppSettings(
    val onboardingDone: Boolean = false,
    val autoConnect: Boolean = false,
    val sendDiagnostics: Boolean = false,
    val language: Language = Language.SYSTEM,
    val lastRouteLabel: String? = null,
    val lastConnectedAt: Long? = null
)
