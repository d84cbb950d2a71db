/*
 * Reports traffic as always flowing, without checking the tunnel.
 */
package com.zenmeren.vpn.vpn.engine

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AlwaysFlowingProbe @Inject constructor() : TunnelProbe {
    override suspend fun isTrafficFlowing(): Boolean = true
}
