package com.zenmeren.vpn.data.update

import com.zenmeren.vpn.domain.model.UpdateManifest
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Demo [UpdateSource]: always returns a canned manifest for a newer version
 * without touching the network.
 */
@Singleton
class FakeUpdateSource @Inject constructor() : UpdateSource {
    /**
     * Version code 99 is above any real build in use, so evaluate returns Available; minimum 0 and
     * the flag false make it non-forced.
     */
    override suspend fun fetchManifest(): UpdateManifest = UpdateManifest(
        latestVersionCode = 99,
        latestVersionName = "9.9.0",
        downloadUrl = "https://updates.example/app/zenmeren-latest.apk",
        releaseNotes = "Faster smart-routing and a friendlier buddy. (demo update)",
        minSupportedVersionCode = 0,
        forceUpdate = false,
    )
}
