package com.zenmeren.vpn.domain.model

/**
 * refreshToken alone may be absent; the other three are always required.
 */
data class AuthSession(
    val token: String,
    val refreshToken: String? = null,
    val subscriptionUrl: String,
    val username: String
)
