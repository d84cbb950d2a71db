/*
 * Serializable redeem request body: deviceId may be null, and platform is sent as "android" unless
 * set.
 */
package com.zenmeren.vpn.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RedeemRequestDto(
    val code: String,
    @SerialName("device_id") val deviceId: String? = null,
    val platform: String = "android"
)
