/*
 * Collects SettingsMessage values and shows each one as a localized snackbar, inserting the
 * version name or reference id into the text when the message carries one.
 */
package com.zenmeren.vpn.feature.settings

import android.content.Context

import androidx.compose.material3.SnackbarHostState

import com.zenmeren.vpn.R

import kotlinx.coroutines.flow.FlowCollector

/** Turns settings messages into localized snackbar text. */
internal class SettingsMessageCollector(
    private val snackbar: SnackbarHostState,
    private val context: Context,
) : FlowCollector<SettingsMessage> {
    override suspend fun emit(message: SettingsMessage) {
        // This when is used as a value and has no else branch, so every SettingsMessage case must
        // be listed and a new subtype needs a branch here.
        val text = when (message) {
            SettingsMessage.UpToDate -> context.getString(R.string.settings_up_to_date)
            is SettingsMessage.UpdateReady -> {
                context.getString(R.string.settings_update_available, message.versionName)
            }

            is SettingsMessage.DiagnosticsSent -> {
                context.getString(R.string.settings_diagnostics_sent, message.referenceId)
            }

            SettingsMessage.DiagnosticsFailed -> context.getString(R.string.settings_diagnostics_failed)
            SettingsMessage.DiagnosticsDisabled -> context.getString(R.string.settings_diagnostics_disabled)
        }
        // showSnackbar suspends until the snackbar is dismissed, so later messages wait in this
        // collector.
        snackbar.showSnackbar(text)
    }
}
