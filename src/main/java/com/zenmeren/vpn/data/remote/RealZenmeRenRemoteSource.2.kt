package com.zenmeren.vpn.data.remote

import com.zenmeren.vpn.data.remote.sub.SubscriptionUserInfo

// Пустой заголовок и шаблонное "Subscription" считаются отсутствующим названием.
internal fun String?.cleanTitle(): String? {
    val trimmed = this?.trim()
    if (trimmed.isNullOrBlank() || trimmed.equals("Subscription", ignoreCase = true)) return null
    return trimmed
}

internal fun SubscriptionUserInfo.isExpired(): Boolean {
    // A missing expiry date means the subscription never counts as expired.
    val expiresAt = expiresAtMillis ?: return false
    // Compares epoch milliseconds against the device clock; expiry exactly now is not yet expired.
    return expiresAt < System.currentTimeMillis()
}
