package com.zenmeren.vpn.data.diagnostics

import com.zenmeren.vpn.core.common.AppConfig
import com.zenmeren.vpn.data.remote.api.DiagnosticsService
import com.zenmeren.vpn.data.remote.dto.DiagnosticsReportDto
import com.zenmeren.vpn.domain.model.DiagnosticsReport
import com.zenmeren.vpn.domain.model.DiagnosticsResult
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Live diagnostics uploader. POSTs the report to the configured support
 * pipeline and returns the reference ID the backend issued — or
 * [DiagnosticsResult.Failed]. The DTO carries the report's `entries` and a
 * timestamp.
 */
@Singleton
class RealDiagnosticsUploader @Inject constructor(
    private val service: DiagnosticsService,
    private val appConfig: AppConfig,
) : DiagnosticsUploader {

    override suspend fun upload(report: DiagnosticsReport): DiagnosticsResult {
        // The timestamp is taken when the upload is built, not when the report was collected.
        val body = DiagnosticsReportDto(
            entries = report.entries.toMap(),
            sentAt = System.currentTimeMillis(),
        )
        return try {
            val response = service.upload(appConfig.diagnosticsUrl, body)
            val ack = response.body()
            // Both checks are needed: a 2xx reply with an empty body still counts as a failure,
            // because there is no reference ID to return.
            if (response.isSuccessful && ack != null) {
                DiagnosticsResult.Success(referenceId = ack.referenceId)
            } else {
                DiagnosticsResult.Failed
            }
        } catch (e: IOException) {
            DiagnosticsResult.Failed
        }
    }
}
