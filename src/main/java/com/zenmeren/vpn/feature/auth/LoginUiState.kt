package com.zenmeren.vpn.feature.auth

import com.zenmeren.vpn.core.common.AppError

/** UI-состояние экрана входа. */
data class LoginUiState(
    val isLoading: Boolean = false,
    val subInput: String = "",
    val error: AppError? = null,
    val success: Boolean = false,
    /** Ссылка для входа через Telegram, которую нужно открыть. */
    val launchTelegramUrl: String? = null,
)
