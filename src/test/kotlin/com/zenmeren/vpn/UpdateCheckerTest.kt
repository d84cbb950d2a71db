/*
 * Tests how UpdateChecker.evaluate compares the running version code with a manifest: an equal
 * code is up to date, a lower one is available, and it is mandatory below minSupportedVersionCode
 * 41 or when forceUpdate is set.
 */
package com.zenmeren.vpn

import com.zenmeren.vpn.data.update.UpdateChecker
import com.zenmeren.vpn.domain.model.UpdateManifest
import com.zenmeren.vpn.domain.model.UpdateStatus
import org.junit.Assert.assertEquals
import org.junit.Test

class UpdateCheckerTest {
    @Test fun optionalVersusMandatory() {
        val manifest = UpdateManifest(45, "4.5", "https://x.example/app.apk", minSupportedVersionCode = 41)
        fun mandatory(current: Int, m: UpdateManifest = manifest) =
            (UpdateChecker.evaluate(current, m) as? UpdateStatus.Available)?.info?.mandatory
        assertEquals(UpdateStatus.UpToDate, UpdateChecker.evaluate(45, manifest))
        // 41 equals the minimum supported code, so the update stays optional.
        assertEquals(false, mandatory(41))
        assertEquals(true, mandatory(40))
        assertEquals(true, mandatory(44, manifest.copy(forceUpdate = true)))
    }
}
