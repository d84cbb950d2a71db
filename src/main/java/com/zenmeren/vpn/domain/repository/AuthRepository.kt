/*
 * Declares how a session is observed, read, created from a Telegram code or subscription URL, and
 * ended by logout; logins return AppResult.
 */
package com.zenmeren.vpn.domain.repository

import com.zenmeren.vpn.core.common.AppResult
import com.zenmeren.vpn.domain.model.AuthSession
import kotlinx.coroutines.flow.Flow

interface AuthRepository {
    fun observeSession(): Flow<AuthSession?>
    suspend fun currentSession(): AuthSession?

    suspend fun loginWithTelegram(code: String): AppResult<AuthSession>

    suspend fun loginWithSubscription(url: String): AppResult<AuthSession>

    suspend fun logout()
}
