/*
 * Starts and stops the VPN service by sending it intents whose action tells the service to go
 * foreground or to shut down.
 */
package com.zenmeren.vpn.vpn.service

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** Starts/stops the VPN service. */
@Singleton
class VpnServiceController @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun start() {
        val intent = Intent(context, ZenmeRenVpnService::class.java)
            .setAction(ZenmeRenVpnService.ACTION_CONNECT)
        ContextCompat.startForegroundService(context, intent)
    }

    fun stop() {
        val intent = Intent(context, ZenmeRenVpnService::class.java)
            .setAction(ZenmeRenVpnService.ACTION_STOP)
        // Stopping uses plain startService, as the stop action never enters the foreground; the
        // service handles it by dropping its notification and calling stopSelf.
        context.startService(intent)
    }
}
