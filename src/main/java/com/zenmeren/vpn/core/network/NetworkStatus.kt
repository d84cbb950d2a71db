package com.zenmeren.vpn.core.network

/** The default network's state; [handle] tells one network from another across a handover. */
data class NetworkStatus(val online: Boolean, val handle: Long?)
