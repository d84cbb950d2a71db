/*
 * Holds a user's identifier, username and optional display name.
 */
package com.zenmeren.vpn.domain.model

data class User(
    val id: String,
    val username: String,
    val displayName: String? = null,
)
