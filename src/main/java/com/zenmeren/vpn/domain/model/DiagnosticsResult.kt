/*
 * Models a diagnostics outcome: success with a reference ID, disabled, or failed.
 */
package com.zenmeren.vpn.domain.model

sealed interface DiagnosticsResult {
    data class Success(val referenceId: String) : DiagnosticsResult
    data object Disabled : DiagnosticsResult
    data object Failed : DiagnosticsResult
}
