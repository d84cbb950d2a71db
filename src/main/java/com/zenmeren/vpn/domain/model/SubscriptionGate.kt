@file:JvmName("SubscriptionGateKt")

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

/**
 * Derived gate for the UI, evaluated on demand.
 */
fun SubscriptionStatus.gate(now: Long = System.currentTimeMillis()): SubscriptionGate {
    // Rule failures such as expiry or exhausted data are reported before inactivity, so an expired
    // inactive plan shows EXPIRED.
    val rulesGate = SubscriptionRules.evaluate(dataLimitBytes, usedBytes, expiresAt, now = now)
    if (!rulesGate.allowed) return rulesGate
    // routeCount is left at its default here, so NO_ROUTES can only come from the active flag.
    if (!active) return SubscriptionGate.NO_ROUTES
    return SubscriptionGate.ALLOWED
}
