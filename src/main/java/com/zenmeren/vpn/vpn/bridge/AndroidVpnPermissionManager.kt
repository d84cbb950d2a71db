package com.zenmeren.vpn.vpn.bridge

import android.content.Context
import android.net.VpnService

/**
 * Asks Android for VPN consent. Only an activity can show the consent dialog, so the
 * intent goes through [controller] and this waits for the user's answer.
 */
class AndroidVpnPermissionManager(
    private val context: Context,
    private val controller: VpnPermissionController,
) : VpnPermissionManager {
    override suspend fun ensure(): Boolean {
        // A null intent means consent is already held.
        val intent = VpnService.prepare(context) ?: return true
        // Suspends until the user answers; with no activity attached, the controller returns false
        // at once.
        return controller.request(intent)
    }
}
