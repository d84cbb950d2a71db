package com.zenmeren.vpn.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Follows the system default network. Each collector registers its own callback and first gets
 * the current state, so a late collector never waits for a change to learn where it stands.
 */
class AndroidNetworkMonitor(context: Context) : NetworkMonitor {
    private val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override val status: Flow<NetworkStatus> = callbackFlow {
        fun statusOf(network: Network?, caps: NetworkCapabilities?) = NetworkStatus(
            online = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true,
            handle = network?.networkHandle,
        )
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(statusOf(network, cm.getNetworkCapabilities(network)))
            }

            override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
                trySend(statusOf(network, caps))
            }

            override fun onLost(network: Network) {
                trySend(NetworkStatus(online = false, handle = null))
            }
        }
        val active = cm.activeNetwork
        trySend(statusOf(active, cm.getNetworkCapabilities(active)))
        cm.registerDefaultNetworkCallback(callback)
        awaitClose { cm.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
