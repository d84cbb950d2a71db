package com.zenmeren.vpn.vpn.engine.xray

/**
 * The protect callback receives a socket fd and returns whether it was excluded from the tunnel,
 * so the core's own upstream traffic does not loop back into the TUN.
 */
interface XrayCore {
    /** Start the core, feeding it the TUN fd. */
    suspend fun start(plan: XrayConfigPlan, tunFd: Int, mtu: Int, protect: (Int) -> Boolean): Result<Unit>

    suspend fun stop()

    val isRunning: Boolean

    /** Current traffic stats of the core. */
    fun queryStats(): XrayStats
}
