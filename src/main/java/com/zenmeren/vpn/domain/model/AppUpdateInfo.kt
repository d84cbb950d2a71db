/*
 * Immutable details of an available update, where only releaseNotes may be null.
 */
package com.zenmeren.vpn.domain.model

data class AppUpdateInfo(
    val latestVersionCode: Int,
    val latestVersionName: String,
    val downloadUrl: String,
    val releaseNotes: String?,
    val mandatory: Boolean
)
