package com.zenmeren.vpn.domain.repository

import com.zenmeren.vpn.domain.model.UpdateStatus
import kotlinx.coroutines.flow.StateFlow

/**
 * Текущий [status] обновлений и принудительная проверка [check].
 */
interface UpdateRepository {
    val status: StateFlow<UpdateStatus>
    /**
     * Runs a fresh check and returns its result, independent of status.
     */
    suspend fun check(): UpdateStatus
}
