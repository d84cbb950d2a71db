/*
 * The user identity, with displayName optional unlike id and username.
 */
package com.zenmeren.vpn.data.remote.dto

data class UserDto(
    val id: String,
    val username: String,
    val displayName: String?,
)
