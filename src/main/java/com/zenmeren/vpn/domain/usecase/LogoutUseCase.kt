/*
 * Signs the user out by calling AuthRepository.logout.
 */
package com.zenmeren.vpn.domain.usecase

import com.zenmeren.vpn.domain.repository.AuthRepository

import javax.inject.Inject

class LogoutUseCase @Inject constructor(
    private val auth: AuthRepository,
) {
    /**
     * Returns Unit, so the caller learns nothing of the outcome unless logout throws.
     */
    suspend operator fun invoke() {
        auth.logout()
    }
}
