package com.zenmeren.vpn.domain.model

/**
 * Holds raw plan values; the connect decision comes from gate().
 */
data class SubscriptionStatus(
    val active: Boolean,
    val planName: String,
    val expiresAt: Long? = null,
    val dataLimitBytes: Long? = null,
    val usedBytes: Long = 0,
) {
    /** Bytes left, or null if the limit is unknown (unlimited). */
    val remainingBytes: Long?
        get() = dataLimitBytes?.let { (it - usedBytes).coerceAtLeast(0) }
}
