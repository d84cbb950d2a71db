package com.zenmeren.vpn.feature.auth

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Transient, in-memory hand-off for the Telegram login code delivered back via
 * the login return deeplink. [LoginViewModel] collects it and redeems it for a
 * session; it is never persisted.
 *
 * Single slot: only the most recent code is kept.
 */
@Singleton
class PendingLoginCode @Inject constructor() {
    /**
     * StateFlow conflates: a second code set before collection replaces the first, and the same
     * value set twice emits once.
     */
    private val _codes = MutableStateFlow<String?>(null)
    val codes: StateFlow<String?> = _codes.asStateFlow()

    fun set(code: String) {
        // Blank codes are ignored, leaving any earlier code in place.
        if (code.isNotBlank()) _codes.value = code
    }

    fun clear() { _codes.value = null }
}
