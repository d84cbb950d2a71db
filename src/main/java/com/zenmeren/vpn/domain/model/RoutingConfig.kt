package com.zenmeren.vpn.domain.model

/**
 * Both defaults apply when the user has not changed the settings.
 */
data class RoutingConfig(
    /** Keep private/LAN addresses off the tunnel. */
    val bypassLan: Boolean = true,
    /** Send Iranian destinations directly instead of through the tunnel. */
    val bypassIranDirect: Boolean = false,
)
