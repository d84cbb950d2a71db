package com.zenmeren.vpn.vpn.engine.xray

/** The live Android TUN endpoint handed to the core. */
data class TunHandle(val fd: Int, val mtu: Int)
