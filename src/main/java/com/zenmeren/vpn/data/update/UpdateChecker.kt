package com.zenmeren.vpn.data.update

import com.zenmeren.vpn.domain.model.AppUpdateInfo
import com.zenmeren.vpn.domain.model.UpdateManifest
import com.zenmeren.vpn.domain.model.UpdateStatus

/**
 * Pure update-availability logic: compares the running versionCode against the
 * backend manifest and returns an [UpdateStatus].
 *
 * Forced when explicitly flagged, or when the running version is below the
 * manifest's minimum supported version.
 */
object UpdateChecker {
    fun evaluate(currentVersionCode: Int, manifest: UpdateManifest): UpdateStatus =
        if (manifest.latestVersionCode <= currentVersionCode) {
            UpdateStatus.UpToDate
        } else {
            // With current 40, minimum 41 and latest 45, the update is Available and forced even
            // when forceUpdate is false.
            val forced = manifest.forceUpdate ||
                currentVersionCode < manifest.minSupportedVersionCode
            UpdateStatus.Available(
                AppUpdateInfo(
                    latestVersionCode = manifest.latestVersionCode,
                    latestVersionName = manifest.latestVersionName,
                    downloadUrl = manifest.downloadUrl,
                    releaseNotes = manifest.releaseNotes,
                    mandatory = forced,
                )
            )
        }
}
