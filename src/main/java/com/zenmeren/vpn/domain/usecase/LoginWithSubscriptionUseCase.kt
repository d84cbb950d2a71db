/*
 * Starts a login from a subscription URL by handing it straight to AuthRepository.
 */
package com.zenmeren.vpn.domain.usecase

import com.zenmeren.vpn.core.common.AppResult
import com.zenmeren.vpn.domain.model.AuthSession
import com.zenmeren.vpn.domain.repository.AuthRepository

import javax.inject.Inject

class LoginWithSubscriptionUseCase @Inject constructor(
    private val auth: AuthRepository,
) {
    /**
     * The URL goes on unchecked, and the repository's AppResult carries the session or the error.
     */
    suspend operator fun invoke(url: String): AppResult<AuthSession> = auth.loginWithSubscription(url)
}
