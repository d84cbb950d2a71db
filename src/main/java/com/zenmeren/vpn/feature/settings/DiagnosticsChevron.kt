/*
 * Picks the trailing content of the diagnostics row: SmallSpinner while sendingDiagnostics is
 * true, RowChevron otherwise.
 */
package com.zenmeren.vpn.feature.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.zenmeren.vpn.core.designsystem.component.RowChevron

private class DiagnosticsChevron(private val sendingDiagnostics: State<Boolean>) {
    @Composable
    operator fun invoke() { if (sendingDiagnostics.value) SmallSpinner() else RowChevron() }
}
