package com.zenmeren.vpn.data.remote.dto

import com.zenmeren.vpn.domain.model.UpdateManifest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The backend's version.json. Only the latest version is required; a manifest without a minimum or
 * a force flag never forces the update.
 */
@Serializable
data class UpdateManifestDto(
    @SerialName("latest_version_code") val latestVersionCode: Int,
    @SerialName("latest_version_name") val latestVersionName: String,
    @SerialName("download_url") val downloadUrl: String,
    @SerialName("release_notes") val releaseNotes: String? = null,
    @SerialName("min_supported_version_code") val minSupportedVersionCode: Int = 0,
    @SerialName("force_update") val forceUpdate: Boolean = false,
) {
    /**
     * A straight field copy: the defaults above already fill a missing minimum with 0 and a
     * missing force flag with false.
     */
    fun toDomain() = UpdateManifest(
        latestVersionCode = latestVersionCode,
        latestVersionName = latestVersionName,
        downloadUrl = downloadUrl,
        releaseNotes = releaseNotes,
        minSupportedVersionCode = minSupportedVersionCode,
        forceUpdate = forceUpdate,
    )
}
