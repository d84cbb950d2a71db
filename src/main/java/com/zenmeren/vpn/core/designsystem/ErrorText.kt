package com.zenmeren.vpn.core.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zenmeren.vpn.R
import com.zenmeren.vpn.core.common.AppError

/** The user-facing text of an error; composable so it follows the current locale. */
@Composable
fun AppError.asText(): String = stringResource(
    when (this) {
        AppError.NoInternet -> R.string.error_no_internet
        AppError.BackendUnavailable -> R.string.error_backend
        AppError.InvalidToken -> R.string.error_invalid_token
        AppError.InvalidSubscription -> R.string.error_invalid_subscription
        AppError.ExpiredSubscription -> R.string.error_expired
        AppError.DataLimitReached -> R.string.error_data_limit
        AppError.ProfileUnavailable -> R.string.error_profile
        AppError.PermissionDenied -> R.string.error_permission_denied
        AppError.TunnelFailed -> R.string.error_tunnel
        AppError.TunnelUnreachable -> R.string.error_tunnel_unreachable
        is AppError.Unknown -> R.string.error_unknown
    },
)
