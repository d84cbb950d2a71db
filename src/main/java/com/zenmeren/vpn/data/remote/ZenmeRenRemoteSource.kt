package com.zenmeren.vpn.data.remote

import com.zenmeren.vpn.data.remote.dto.AuthResponseDto
import com.zenmeren.vpn.data.remote.dto.ConnectProfileDto
import com.zenmeren.vpn.data.remote.dto.SubscriptionDto

/**
 * The data layer's view of the ZenmeRen backend. [connectProfile] fetches
 * the remote connect config for a subscription.
 */
interface ZenmeRenRemoteSource {
    suspend fun redeemTelegramCode(code: String): AuthResponseDto
    suspend fun loginWithSubscription(url: String): AuthResponseDto
    suspend fun subscription(subscriptionUrl: String): SubscriptionDto
    /**
     * May throw RemoteException, for example with Kind.DATA_LIMITED when the subscription has no
     * data left.
     */
    suspend fun connectProfile(subscriptionUrl: String): ConnectProfileDto
}
