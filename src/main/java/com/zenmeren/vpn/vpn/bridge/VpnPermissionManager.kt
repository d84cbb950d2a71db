package com.zenmeren.vpn.vpn.bridge

/**
 * The system's VPN consent, which must be held before the tunnel may start.
 */
interface VpnPermissionManager {
    /** True when consent is held, asking the user first if needed. */
    suspend fun ensure(): Boolean
}
