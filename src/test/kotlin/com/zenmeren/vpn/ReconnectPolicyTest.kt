/*
 * Checks ReconnectPolicy.decide case by case. It returns NONE when there is no reconnect intent,
 * no earlier status, no change, or a drop while still connecting. It returns HOLD when the network
 * drops while connected or stays off while reconnecting, and RECONNECT when it returns or
 * switches.
 */
package com.zenmeren.vpn

import com.zenmeren.vpn.core.network.NetworkStatus
import com.zenmeren.vpn.domain.model.ConnectionState
import com.zenmeren.vpn.domain.model.ConnectionState.CONNECTED
import com.zenmeren.vpn.vpn.manager.ReconnectAction.HOLD
import com.zenmeren.vpn.vpn.manager.ReconnectAction.NONE
import com.zenmeren.vpn.vpn.manager.ReconnectAction.RECONNECT
import com.zenmeren.vpn.vpn.manager.ReconnectPolicy
import org.junit.Assert.assertEquals
import org.junit.Test

class ReconnectPolicyTest {
    @Test fun eachBranch() {
        // wifi and cell are both online and differ only in the second argument; off is offline
        // with null.
        val wifi = NetworkStatus(true, 1)
        val cell = NetworkStatus(true, 2)
        val off = NetworkStatus(false, null)
        fun decide(prev: NetworkStatus?, cur: NetworkStatus, state: ConnectionState = CONNECTED, intent: Boolean = true) =
            ReconnectPolicy.decide(intent, prev, cur, state)
        assertEquals(NONE, decide(wifi, cell, intent = false))
        assertEquals(NONE, decide(null, cell))
        assertEquals(HOLD, decide(wifi, off))
        assertEquals(HOLD, decide(off, off, ConnectionState.RECONNECTING))
        // A drop while still connecting gives NONE, not HOLD.
        assertEquals(NONE, decide(wifi, off, ConnectionState.CONNECTING))
        assertEquals(RECONNECT, decide(off, wifi, ConnectionState.RECONNECTING))
        // The same status before and after counts as no change, so the result is NONE.
        assertEquals(NONE, decide(wifi, wifi))
        assertEquals(RECONNECT, decide(wifi, cell))
    }
}
