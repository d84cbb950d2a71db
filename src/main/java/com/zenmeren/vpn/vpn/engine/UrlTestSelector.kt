package com.zenmeren.vpn.vpn.engine

import com.zenmeren.vpn.domain.model.ConnectProfile
import com.zenmeren.vpn.domain.model.ConnectionEndpoint

/**
 * Pure: selects the endpoint to connect through, given the parsed profile and the
 * set of currently-unhealthy endpoint labels. Returns the first endpoint whose label
 * is not unhealthy, or null when every endpoint is down.
 */
object UrlTestSelector {
    fun select(
        profile: ConnectProfile,
        unhealthy: Set<String> = emptySet(),
    ): ConnectionEndpoint? = profile.allEndpoints.firstOrNull { it.label !in unhealthy }
}
