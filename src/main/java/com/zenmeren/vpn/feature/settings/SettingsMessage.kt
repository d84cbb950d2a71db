package com.zenmeren.vpn.feature.settings

/**
 * Each case is one outcome of a diagnostics or update action.
 */
sealed interface SettingsMessage {
    data class DiagnosticsSent(val referenceId: String) : SettingsMessage
    data object DiagnosticsDisabled : SettingsMessage
    data object DiagnosticsFailed : SettingsMessage
    data object UpToDate : SettingsMessage
    data class UpdateReady(val versionName: String) : SettingsMessage
}
