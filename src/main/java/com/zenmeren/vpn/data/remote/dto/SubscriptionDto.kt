package com.zenmeren.vpn.data.remote.dto

/**
 * Plan state as read from the subscription's headers; RealZenmeRenRemoteSource builds it
 * positionally, so the field order is part of the contract.
 */
data class SubscriptionDto(
    val active: Boolean,
    val planName: String,
    val expiresAt: Long?,
    val dataLimitBytes: Long?,
    val usedBytes: Long,
)
