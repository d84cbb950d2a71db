/*
 * Holds a diagnostics report as an ordered list of string pairs.
 */
package com.zenmeren.vpn.domain.model

data class DiagnosticsReport(
    val entries: List<Pair<String, String>>,
)
