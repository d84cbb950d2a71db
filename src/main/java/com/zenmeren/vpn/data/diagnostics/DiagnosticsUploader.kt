package com.zenmeren.vpn.data.diagnostics

import com.zenmeren.vpn.domain.model.DiagnosticsReport
import com.zenmeren.vpn.domain.model.DiagnosticsResult

/** Uploads a diagnostics report to the support pipeline. */
interface DiagnosticsUploader {
    /**
     * Implementations report an upload outcome as a DiagnosticsResult instead of throwing for
     * ordinary failures.
     */
    suspend fun upload(report: DiagnosticsReport): DiagnosticsResult
}
