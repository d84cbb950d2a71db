/*
 * Hands callers AuthRepository's flow of the current session, whose values may be null.
 */
package com.zenmeren.vpn.domain.usecase

import com.zenmeren.vpn.domain.model.AuthSession
import com.zenmeren.vpn.domain.repository.AuthRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class ObserveSessionUseCase @Inject constructor(
    private val auth: AuthRepository,
) {
    /**
     * Not a suspend function, since it only returns the Flow; a caller gets values by collecting
     * it.
     */
    operator fun invoke(): Flow<AuthSession?> = auth.observeSession()
}
