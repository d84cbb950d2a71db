package com.zenmeren.vpn.domain.model

enum class SubscriptionGate {
    ALLOWED,
    DATA_EXHAUSTED,
    EXPIRED,

    /** No usable route is available, e.g. the subscription is inactive. */
    NO_ROUTES,
    ;

    /**
     * True only for ALLOWED; every other gate blocks connecting.
     */
    val allowed: Boolean get() = this == ALLOWED
}
