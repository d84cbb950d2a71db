/*
 * Turns the current session lookup into a yes-or-no answer for callers that need no session
 * details.
 */
package com.zenmeren.vpn.domain.usecase

import com.zenmeren.vpn.domain.repository.AuthRepository

import javax.inject.Inject

/** Возвращает true, если есть текущая сессия. */
class IsAuthenticatedUseCase @Inject constructor(
    private val auth: AuthRepository,
) {
    /**
     * Any non-null session counts, since this line checks no expiry or validity.
     */
    suspend operator fun invoke(): Boolean = auth.currentSession() != null
}
