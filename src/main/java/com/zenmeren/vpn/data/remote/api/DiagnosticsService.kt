/*
 * Retrofit interface that posts a diagnostics report to an address chosen at call time.
 */
package com.zenmeren.vpn.data.remote.api

import com.zenmeren.vpn.data.remote.dto.DiagnosticsAckDto
import com.zenmeren.vpn.data.remote.dto.DiagnosticsReportDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface DiagnosticsService {
    @POST
    suspend fun upload(
        @Url url: String,
        @Body body: DiagnosticsReportDto,
    ): Response<DiagnosticsAckDto>
}
