package com.zenmeren.vpn.vpn.bridge

import javax.inject.Inject

/**
 * Always granted, so fake builds connect without the system consent dialog.
 */
class FakeVpnPermissionManager @Inject constructor() : VpnPermissionManager {
    /**
     * Never asks, so fake builds never take the denied-consent path.
     */
    override suspend fun ensure(): Boolean = true
}
