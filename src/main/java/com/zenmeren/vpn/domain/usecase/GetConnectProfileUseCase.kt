/*
 * Exposes ConnectRepository.getConnectProfile as an injectable use case that is called like a
 * function and adds no logic.
 */
package com.zenmeren.vpn.domain.usecase

import com.zenmeren.vpn.core.common.AppResult
import com.zenmeren.vpn.domain.model.ConnectProfile
import com.zenmeren.vpn.domain.repository.ConnectRepository

import javax.inject.Inject

class GetConnectProfileUseCase @Inject constructor(
    private val connect: ConnectRepository,
) {
    /**
     * The repository's AppResult comes back unchanged, so callers handle success and error there.
     */
    suspend operator fun invoke(): AppResult<ConnectProfile> = connect.getConnectProfile()
}
