package com.zenmeren.vpn.vpn.manager

/**
 * What to do after a network change while the tunnel is wanted.
 *
 * - NONE       — state not in {CONNECTED, RECONNECTING} or nothing to do.
 * - HOLD       — we just lost the network; sit still and wait for it to come back.
 * - RECONNECT  — the network came back or the active network changed;
 *                re-dial on the new one.
 */
internal enum class ReconnectAction { NONE, HOLD, RECONNECT }
