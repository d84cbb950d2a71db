/*
 * Builds account data from the stored session. Both methods read tokenStore.current() on the io
 * dispatcher and return an InvalidToken failure when no session exists.
 */
package com.zenmeren.vpn.data.repository

import com.zenmeren.vpn.core.common.AppError
import com.zenmeren.vpn.core.common.AppResult
import com.zenmeren.vpn.core.common.DispatcherProvider
import com.zenmeren.vpn.core.storage.SecureTokenStore
import com.zenmeren.vpn.data.mapper.toDomain
import com.zenmeren.vpn.data.remote.ZenmeRenRemoteSource
import com.zenmeren.vpn.data.remote.sub.SubscriptionToken
import com.zenmeren.vpn.domain.model.SubscriptionStatus
import com.zenmeren.vpn.domain.model.User
import com.zenmeren.vpn.domain.repository.AccountRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

class AccountRepositoryImpl @Inject constructor(
    private val remote: ZenmeRenRemoteSource,
    private val tokenStore: SecureTokenStore,
    private val dispatchers: DispatcherProvider,
) : AccountRepository {

    override suspend fun getCurrentUser(): AppResult<User> = withContext(dispatchers.io) {
        val session = tokenStore.current() ?: return@withContext AppResult.Failure(AppError.InvalidToken)
        // The stored username is used unless it is blank or "Subscription" in any case. Otherwise
        // the name from the subscription URL is used, and if that is null, the stored username is
        // kept as it is.
        val name = session.username.takeIf { it.isNotBlank() && !it.equals("Subscription", ignoreCase = true) }
            ?: SubscriptionToken.usernameFromUrl(session.subscriptionUrl)
            ?: session.username
        // The same name fills id, username and displayName.
        AppResult.Success(User(id = name, username = name, displayName = name))
    }

    override suspend fun getSubscription(): AppResult<SubscriptionStatus> = withContext(dispatchers.io) {
        val url = tokenStore.current()?.subscriptionUrl
            ?: return@withContext AppResult.Failure(AppError.InvalidToken)
        // The fetch and its domain mapping run inside remoteResult, which produces the returned
        // AppResult.
        remoteResult { remote.subscription(url).toDomain() }
    }
}
