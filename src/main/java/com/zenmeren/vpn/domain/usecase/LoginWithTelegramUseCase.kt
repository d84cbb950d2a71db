/*
 * Starts a Telegram login by passing the given code straight to AuthRepository.
 */
package com.zenmeren.vpn.domain.usecase

import com.zenmeren.vpn.core.common.AppResult
import com.zenmeren.vpn.domain.model.AuthSession
import com.zenmeren.vpn.domain.repository.AuthRepository

import javax.inject.Inject

class LoginWithTelegramUseCase @Inject constructor(
    private val auth: AuthRepository,
) {
    /**
     * Nothing checks the code here, and the outcome comes back as the repository's AppResult.
     */
    suspend operator fun invoke(code: String): AppResult<AuthSession> = auth.loginWithTelegram(code)
}
