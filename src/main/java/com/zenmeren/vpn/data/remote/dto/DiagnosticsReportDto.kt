/*
 * Serializable report pairing diagnostic string entries with a send timestamp, which is encoded
 * under the name sent_at.
 */
package com.zenmeren.vpn.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiagnosticsReportDto(
    val entries: Map<String, String>,
    @SerialName("sent_at") val sentAt: Long
)
