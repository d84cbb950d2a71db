package com.zenmeren.vpn.vpn.manager

import com.zenmeren.vpn.core.network.NetworkStatus
import com.zenmeren.vpn.domain.model.ConnectionState

/**
 * Pure decision engine for what to do when the underlying network changes
 * WHILE the tunnel is up.
 *
 * Inputs that influence the call:
 *   - hasIntent — did the user actually want the tunnel up before this
 *     blip? With no intent we never start anything new.
 *   - previous — last NetworkStatus we observed. Null on the first callback;
 *     we have nothing to compare against, so we don't fire a reconnect.
 *   - current — newly observed status; this is what the policy reads.
 *   - state — current ConnectionState; decides between HOLD and NONE
 *     when the network goes away.
 */
internal object ReconnectPolicy {
    /**
     * Returns NONE on the first callback and whenever intent is absent, so a fresh subscription or
     * an unwanted tunnel never triggers a re-dial.
     */
    fun decide(
        hasIntent: Boolean,
        previous: NetworkStatus?,
        current: NetworkStatus,
        state: ConnectionState,
    ): ReconnectAction {
        // A null previous is checked before any field access; without it previous.online below
        // could not be read.
        if (!hasIntent || previous == null) return ReconnectAction.NONE
        if (!current.online) {
            // Network went away. If we were connected or reconnecting, HOLD.
            return if (state == ConnectionState.CONNECTED || state == ConnectionState.RECONNECTING) {
                // HOLD only when the tunnel was up or already recovering; an offline event during
                // CONNECTING or DISCONNECTING yields NONE.
                ReconnectAction.HOLD
            } else {
                ReconnectAction.NONE
            }
        }

        // Network is online. If it was online before on the same handle,
        // there is nothing to re-dial.
        if (!previous.online) return ReconnectAction.RECONNECT
        // Same handle while online both times means nothing changed underneath, so no re-dial.
        if (previous.handle == current.handle) return ReconnectAction.NONE
        return ReconnectAction.RECONNECT
    }
}
