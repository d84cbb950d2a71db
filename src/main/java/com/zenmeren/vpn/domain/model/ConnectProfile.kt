/*
 * Describes one connectable profile: a primary endpoint, an ordered list of fallbacks, and
 * optional DNS and routing settings.
 */
package com.zenmeren.vpn.domain.model

data class ConnectProfile(
    val profileId: String,
    val displayName: String,
    val mode: RouteMode,
    val protocol: String,
    val strategy: String,

    val primary: ConnectionEndpoint,
    val fallbacks: List<ConnectionEndpoint> = emptyList(),
    val dns: DnsConfig? = null,
    val routing: RoutingConfig? = null
) {
    /**
     * Rebuilt on each read with primary first, so two fallbacks give three endpoints.
     */
    val allEndpoints: List<ConnectionEndpoint> get() = listOf(primary) + fallbacks
}
