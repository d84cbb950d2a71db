package com.zenmeren.vpn.domain.model

/** VPN route/exit strategy. */
enum class RouteMode {
    /**
     * Exactly one mode applies at a time.
     */
    SMART_FOREIGN,
    IRAN_EXIT,
}
