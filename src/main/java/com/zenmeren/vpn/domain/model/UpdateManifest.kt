package com.zenmeren.vpn.domain.model

/** Манифест обновления. */
data class UpdateManifest(
    val latestVersionCode: Int,
    val latestVersionName: String,
    val downloadUrl: String,
    val releaseNotes: String? = null,
    val minSupportedVersionCode: Int = 0,
    val forceUpdate: Boolean = false,
)
