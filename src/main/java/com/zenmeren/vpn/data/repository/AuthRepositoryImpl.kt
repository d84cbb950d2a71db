/*
 * Signs in through the remote source and keeps the resulting session in the secure token store,
 * which also answers every session read here. Both login methods run on the IO dispatcher, wrap
 * the remote call in remoteResult, map the response to a session and save it only when the result
 * is a Success. Logout empties both the token store and the last-known profile store.
 */
package com.zenmeren.vpn.data.repository

import com.zenmeren.vpn.core.common.AppResult
import com.zenmeren.vpn.core.common.DispatcherProvider
import com.zenmeren.vpn.core.storage.LastKnownProfileStore
import com.zenmeren.vpn.core.storage.SecureTokenStore
import com.zenmeren.vpn.data.mapper.toSession
import com.zenmeren.vpn.data.remote.ZenmeRenRemoteSource
import com.zenmeren.vpn.domain.model.AuthSession
import com.zenmeren.vpn.domain.repository.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Signs in with a Telegram one-time code or a subscription URL and persists the
 * resulting session in [SecureTokenStore].
 */
class AuthRepositoryImpl @Inject constructor(
    private val remote: ZenmeRenRemoteSource,
    private val tokenStore: SecureTokenStore,
    private val lastKnownProfile: LastKnownProfileStore,
    private val dispatchers: DispatcherProvider,
) : AuthRepository {

    override fun observeSession(): Flow<AuthSession?> = tokenStore.getSession()

    override suspend fun currentSession(): AuthSession? = tokenStore.current()

    override suspend fun loginWithTelegram(code: String): AppResult<AuthSession> =
        withContext(dispatchers.io) {
            // A Failure is returned unchanged and does not touch the store, so any session saved
            // by an earlier login stays in place.
            remoteResult { remote.redeemTelegramCode(code).toSession() }
                .also { if (it is AppResult.Success) tokenStore.save(it.data) }
        }

    override suspend fun loginWithSubscription(url: String): AppResult<AuthSession> =
        withContext(dispatchers.io) {
            // Same flow as the Telegram login; only the remote call differs.
            remoteResult { remote.loginWithSubscription(url).toSession() }
                .also { if (it is AppResult.Success) tokenStore.save(it.data) }
        }

    override suspend fun logout() {
        tokenStore.clear()
        // The cached profile belongs to the account that just signed out; drop it too.
        lastKnownProfile.clear()
    }
}
