/*
 * Models a connection profile for kotlinx.serialization: primary is required, while missing
 * fallbacks, dns or routing keys decode as an empty list or null.
 */
package com.zenmeren.vpn.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConnectProfileDto(
    @SerialName("profile_id") val profileId: String,
    @SerialName("display_name") val displayName: String,
    val mode: String,
    val protocol: String,
    val strategy: String,
    val primary: EndpointDto,
    val fallbacks: List<EndpointDto> = emptyList(),
    val dns: DnsDto? = null,
    val routing: RoutingDto? = null,
)
