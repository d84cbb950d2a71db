/*
 * Uplink and downlink byte counts, each zero when not given.
 */
package com.zenmeren.vpn.vpn.engine.xray

data class XrayStats(val uplinkBytes: Long = 0, val downlinkBytes: Long = 0)
