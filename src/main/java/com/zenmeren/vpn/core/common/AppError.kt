package com.zenmeren.vpn.core.common

/** Domain errors the UI turns into text; all but [Unknown] are compared by identity. */
sealed interface AppError {
    data object NoInternet : AppError
    data object BackendUnavailable : AppError
    data object InvalidToken : AppError
    data object InvalidSubscription : AppError
    data object ExpiredSubscription : AppError
    data object DataLimitReached : AppError
    data object ProfileUnavailable : AppError
    data object PermissionDenied : AppError
    data object TunnelFailed : AppError
    data object TunnelUnreachable : AppError
    data class Unknown(val message: String? = null) : AppError
}
