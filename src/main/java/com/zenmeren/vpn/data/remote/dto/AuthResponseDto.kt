/*
 * Serializable auth result that carries the token, subscription URL and username.
 */
package com.zenmeren.vpn.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When refresh_token is absent it decodes as null; if any other field is missing, decoding fails.
 */
@Serializable
data class AuthResponseDto(
    val token: String,
    @SerialName("refresh_token") val refreshToken: String? = null,
    @SerialName("subscription_url") val subscriptionUrl: String,
    val username: String,
)
