package com.zenmeren.vpn.core.common

/**
 * Outcome of a data-layer call; failures travel as values so callers branch instead of catching.
 * Covariant, so a [Failure] fits any `AppResult<T>`.
 */
sealed interface AppResult<out T> {
    data class Success<out T>(val data: T) : AppResult<T>
    data class Failure(val error: AppError) : AppResult<Nothing>
}
