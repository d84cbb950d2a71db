/*
 * Holds a single reference id, read from the snake_case key reference_id.
 */
package com.zenmeren.vpn.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiagnosticsAckDto(
    @SerialName("reference_id") val referenceId: String,
)
