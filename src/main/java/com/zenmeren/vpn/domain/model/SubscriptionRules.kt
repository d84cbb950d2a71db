package com.zenmeren.vpn.domain.model

/** Pure, dependency-free subscription validation. */
object SubscriptionRules {

    /**
     * Evaluate the connect gate. Check order matters: an expired subscription is reported
     * as [SubscriptionGate.EXPIRED] before data exhaustion. Null limits mean unlimited.
     */
    fun evaluate(
        dataLimitBytes: Long?,
        usedBytes: Long,
        expiresAtMillis: Long?,
        routeCount: Int = 1,
        now: Long = System.currentTimeMillis(),
    ): SubscriptionGate = when {
        // Expiry is inclusive: a subscription expiring exactly at now already counts as expired.
        expiresAtMillis != null && expiresAtMillis <= now -> SubscriptionGate.EXPIRED
        // A limit of zero or less is treated like null, meaning unlimited, so it never blocks.
        dataLimitBytes != null && dataLimitBytes > 0 && usedBytes >= dataLimitBytes -> SubscriptionGate.DATA_EXHAUSTED
        // Reached only when neither expiry nor data exhaustion applies.
        routeCount <= 0 -> SubscriptionGate.NO_ROUTES
        else -> SubscriptionGate.ALLOWED
    }
}
