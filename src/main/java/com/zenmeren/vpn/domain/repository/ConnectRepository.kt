/*
 * Fetches the connect profile in a suspending call returning AppResult.
 */
package com.zenmeren.vpn.domain.repository

import com.zenmeren.vpn.core.common.AppResult
import com.zenmeren.vpn.domain.model.ConnectProfile

interface ConnectRepository {
    suspend fun getConnectProfile(): AppResult<ConnectProfile>
}
