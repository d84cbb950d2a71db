/*
 * Connection lifecycle states, grouped by two helpers into busy and active.
 */
package com.zenmeren.vpn.domain.model

enum class ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    DISCONNECTING,
    FAILED;

    /**
     * True only for the three transitional states.
     */
    fun isBusy(): Boolean = this == CONNECTING || this == RECONNECTING || this == DISCONNECTING
    /**
     * RECONNECTING is busy but not active.
     */
    fun isActive(): Boolean = this == CONNECTED
}
