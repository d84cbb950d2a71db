/*
 * Binds a Switch to settings.sendDiagnostics and sends user toggles to
 * SettingsViewModel.setDiagnostics.
 */
package com.zenmeren.vpn.feature.settings

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.zenmeren.vpn.domain.model.AppSettings

private class DiagnosticsToggle(private val viewModel: SettingsViewModel, private val settings: State<AppSettings>) {
    @Composable
    operator fun invoke() {
        // remember keyed on viewModel keeps one callback instance across recompositions until a
        // different view model is passed.
        Switch(checked = settings.value.sendDiagnostics, onCheckedChange = remember<(Boolean) -> Unit>(viewModel) { viewModel::setDiagnostics })
    }
}
