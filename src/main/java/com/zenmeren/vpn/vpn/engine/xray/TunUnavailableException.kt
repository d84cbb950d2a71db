package com.zenmeren.vpn.vpn.engine.xray

/**
 * Thrown when the TUN interface cannot be brought up.
 */
class TunUnavailableException(reason: String) : Exception("Tunnel interface unavailable: $reason")
