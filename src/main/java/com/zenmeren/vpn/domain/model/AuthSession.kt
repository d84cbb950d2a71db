/*
 * Serializable login session in which refreshToken alone may be missing from decoded input,
 * becoming null.
 */
package com.zenmeren.vpn.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class AuthSession(
    val token: String,
    val refreshToken: String? = null,
    val subscriptionUrl: String,
    val username: String
)
