/*
 * Exposes AccountRepository.getCurrentUser as an injectable use case that is called like a
 * function.
 */
package com.zenmeren.vpn.domain.usecase

import com.zenmeren.vpn.core.common.AppResult
import com.zenmeren.vpn.domain.model.User
import com.zenmeren.vpn.domain.repository.AccountRepository

import javax.inject.Inject

class GetCurrentUserUseCase @Inject constructor(
    private val account: AccountRepository,
) {
    /**
     * The repository's AppResult is returned unchanged, error case included.
     */
    suspend operator fun invoke(): AppResult<User> = account.getCurrentUser()
}
