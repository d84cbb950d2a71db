/*
 * Models an update check's result: unknown, up to date, or available with its info.
 */
package com.zenmeren.vpn.domain.model

/** Состояние проверки обновлений. */
sealed interface UpdateStatus {
    data object Unknown : UpdateStatus
    data object UpToDate : UpdateStatus
    data class Available(val info: AppUpdateInfo) : UpdateStatus
}
