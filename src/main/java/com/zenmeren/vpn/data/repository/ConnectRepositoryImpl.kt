package com.zenmeren.vpn.data.repository

import com.zenmeren.vpn.core.common.AppError
import com.zenmeren.vpn.core.common.AppResult
import com.zenmeren.vpn.core.common.DispatcherProvider
import com.zenmeren.vpn.core.storage.LastKnownProfileStore
import com.zenmeren.vpn.core.storage.SecureTokenStore
import com.zenmeren.vpn.data.mapper.toDomain
import com.zenmeren.vpn.data.remote.ZenmeRenRemoteSource
import com.zenmeren.vpn.domain.model.ConnectProfile
import com.zenmeren.vpn.domain.repository.ConnectRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Resolves the runnable profile from the stored session's subscription token.
 *
 * A session without a subscriptionUrl can't resolve a profile at all — that
 * is an [AppError.InvalidToken] failure.
 *
 * On success the resolved profile is mirrored to [LastKnownProfileStore]
 * (keyed to the token, with `expires_at` fetched best-effort). The no-active-plan
 * verdicts (see [isPlanVerdict]) clear the last-known profile instead. Any other
 * failure falls back to the last-known snapshot first and only then returns the
 * real failure.
 */
class ConnectRepositoryImpl @Inject constructor(
    private val remote: ZenmeRenRemoteSource,
    private val tokenStore: SecureTokenStore,
    private val lastKnownProfile: LastKnownProfileStore,
    private val dispatchers: DispatcherProvider,
) : ConnectRepository {

    override suspend fun getConnectProfile(): AppResult<ConnectProfile> = withContext(dispatchers.io) {
        // No session, or a session without a subscription URL, fails at once without any network
        // call.
        val url = tokenStore.current()?.subscriptionUrl
            ?: return@withContext AppResult.Failure(AppError.InvalidToken)
        // Only the profile fetch decides success; the expiry lookup below never turns it into a
        // failure.
        when (val profile = remoteResult { remote.connectProfile(url) }) {
            is AppResult.Success -> {
                // Expiry is fetched best-effort; a failure here leaves it null.
                val expiresAt = runCatching { remote.subscription(url).expiresAt }.getOrNull()
                // Saved before mapping so the raw profile is stored as fetched, together with this
                // URL and a possibly null expiry.
                lastKnownProfile.save(url, profile.data, expiresAt)
                AppResult.Success(profile.data.toDomain())
            }
            is AppResult.Failure -> {
                // A plan verdict is a real answer from the backend, so the cached profile must not
                // hide it the way it hides a network failure.
                if (profile.error.isPlanVerdict()) {
                    // No connectable plan: drop any last-known profile so it is
                    // never shown in its place.
                    lastKnownProfile.clear()
                    profile
                } else {
                    // The cache is keyed by URL, so a snapshot saved under another subscription is
                    // never served here; with no match, the original failure is returned.
                    lastKnownProfile.load(url)
                        ?.let { cached -> AppResult.Success(cached.toDomain()) }
                        ?: profile
                }
            }
        }
    }
}

/** Errors that mean the backend has no connectable plan for this token. */
private fun AppError.isPlanVerdict(): Boolean =
    this == AppError.DataLimitReached ||
        this == AppError.ExpiredSubscription ||
        this == AppError.InvalidSubscription ||
        this == AppError.InvalidToken
