/*
 * Contract for establishing and closing a tun interface and protecting individual socket fds.
 */
package com.zenmeren.vpn.vpn.engine.xray

import com.zenmeren.vpn.domain.model.ConnectProfile

interface TunController {
    fun establishTun(profile: ConnectProfile, dnsServers: List<String>): TunHandle?

    fun closeTun()

    fun protectSocket(socketFd: Int): Boolean
}
