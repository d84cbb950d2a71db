package com.zenmeren.vpn.domain.model

/**
 * Live snapshot of the active session.
 */
data class SessionInfo(
    /** Epoch millis when the current connection started, or null if not connected. */
    val connectedAt: Long? = null,
    val durationSeconds: Long = 0,
    val bytesIn: Long = 0,
    val bytesOut: Long = 0,
    /** Display label of the endpoint currently in use, or null. */
    val currentEndpointLabel: String? = null,
) {
    companion object {
        /**
         * Shared default snapshot with no connection, zero counters and no endpoint.
         */
        val EMPTY = SessionInfo()
    }
}
