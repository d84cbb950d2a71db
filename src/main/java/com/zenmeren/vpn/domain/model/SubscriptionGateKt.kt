@file:JvmName("SubscriptionGateKt")

package com.zenmeren.vpn.domain.model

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
