/*
 * Single-method fun interface, so a suspending lambda can serve as a tunnel reachability check.
 */
package com.zenmeren.vpn.vpn.engine

fun interface TunnelProbe {
    suspend fun isTrafficFlowing(): Boolean
}
