package com.zenmeren.vpn.vpn.engine.xray

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Placeholder [XrayCore] with no bundled core.
 *
 * [start] always fails with a [XrayCoreUnavailableException]; stats are always empty.
 */
@Singleton
class NoopXrayCore @Inject constructor() : XrayCore {

    /**
     * Never set to true, so isRunning is always false.
     */
    private var running = false

    override val isRunning: Boolean get() = running

    override suspend fun start(
        plan: XrayConfigPlan,
        tunFd: Int,
        mtu: Int,
        protect: (Int) -> Boolean,
    ): Result<Unit> = Result.failure(XrayCoreUnavailableException())

    /**
     * Nothing is started, so stopping has nothing to undo.
     */
    override suspend fun stop() = Unit

    override fun queryStats(): XrayStats = XrayStats()
}
