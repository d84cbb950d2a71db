/*
 * Serializable endpoint record that maps snake_case JSON keys to properties; subscriptionUrl and
 * rawConfig fall back to null when the key is absent.
 */
package com.zenmeren.vpn.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EndpointDto(
    val id: String,
    val label: String,
    @SerialName("import_type") val importType: String,
    @SerialName("subscription_url") val subscriptionUrl: String? = null,
    @SerialName("raw_config") val rawConfig: String? = null
)
