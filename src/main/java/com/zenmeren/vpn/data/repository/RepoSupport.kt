package com.zenmeren.vpn.data.repository

import com.zenmeren.vpn.core.common.AppError
import com.zenmeren.vpn.core.common.AppResult
import com.zenmeren.vpn.data.remote.RemoteException
import kotlin.coroutines.cancellation.CancellationException

/** Map a data-layer [RemoteException] kind to the domain [AppError]. */
fun RemoteException.Kind.toAppError(): AppError = when (this) {
    RemoteException.Kind.NO_INTERNET -> AppError.NoInternet
    RemoteException.Kind.BACKEND -> AppError.BackendUnavailable
    RemoteException.Kind.INVALID_TOKEN -> AppError.InvalidToken
    RemoteException.Kind.INVALID_SUBSCRIPTION -> AppError.InvalidSubscription
    RemoteException.Kind.EXPIRED -> AppError.ExpiredSubscription
    RemoteException.Kind.DATA_LIMITED -> AppError.DataLimitReached
    RemoteException.Kind.NOT_FOUND -> AppError.ProfileUnavailable
    // UNKNOWN maps to an Unknown with no message, so the original server detail is not carried
    // into the domain error.
    RemoteException.Kind.UNKNOWN -> AppError.Unknown()
}

/** Run a network call, converting exceptions into a typed [AppResult]. */
internal suspend fun <T> remoteResult(block: suspend () -> T): AppResult<T> = try {
    AppResult.Success(block())
} catch (e: RemoteException) {
    AppResult.Failure(e.kind.toAppError())
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    // Any other exception becomes a Failure here; cancellation still propagates.
    AppResult.Failure(AppError.Unknown(e.message))
}
