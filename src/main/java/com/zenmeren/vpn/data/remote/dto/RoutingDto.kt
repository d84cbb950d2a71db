package com.zenmeren.vpn.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Part of ConnectProfileDto, so it is stored with the last-known profile. */
@Serializable
data class RoutingDto(
    @SerialName("bypass_lan") val bypassLan: Boolean,
    @SerialName("bypass_iran_direct") val bypassIranDirect: Boolean,
)
