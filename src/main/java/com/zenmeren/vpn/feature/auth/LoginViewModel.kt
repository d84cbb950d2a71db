package com.zenmeren.vpn.feature.auth

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmeren.vpn.core.common.AppConfig
import com.zenmeren.vpn.core.common.AppResult
import com.zenmeren.vpn.domain.model.AuthSession
import com.zenmeren.vpn.domain.model.Language
import com.zenmeren.vpn.domain.repository.SettingsRepository
import com.zenmeren.vpn.domain.usecase.LoginWithSubscriptionUseCase
import com.zenmeren.vpn.domain.usecase.LoginWithTelegramUseCase
import com.zenmeren.vpn.util.LocaleStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val telegramLogin: LoginWithTelegramUseCase,
    private val subscriptionLogin: LoginWithSubscriptionUseCase,
    private val pendingLoginCode: PendingLoginCode,
    private val settingsRepository: SettingsRepository,
    private val appConfig: AppConfig,
) : ViewModel() {

    private val _ui = MutableStateFlow(LoginUiState())
    val ui: StateFlow<LoginUiState> = _ui.asStateFlow()

    /** Current language for the in-screen toggle, from persisted settings. */
    val language: StateFlow<Language> = settingsRepository.settings()
        .map { it.language }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), Language.SYSTEM)

    /** Emits when the activity must recreate so an in-sheet language change re-localizes. */
    private val _recreate = Channel<Unit>(Channel.BUFFERED)
    val recreate = _recreate.receiveAsFlow()

    /**
     * Redeems codes delivered by the return deeplink. A code delivered before
     * this ViewModel exists stays in the store until it is collected here.
     */
    init {
        viewModelScope.launch {
            // StateFlow replays its current value, so a code set before this collector starts is
            // redeemed on the first collection.
            pendingLoginCode.codes.collect { code ->
                if (!code.isNullOrBlank()) {
                    // Clearing before redeeming empties the slot, so a later delivery of the same
                    // code is a fresh value and is redeemed again; left set, StateFlow would drop
                    // the equal value and the code would stay pending.
                    pendingLoginCode.clear()
                    redeem(code)
                }
            }
        }
    }

    /** Stores the language tag and the persisted setting, then signals a recreate. */
    fun setLanguage(language: Language) {
        // The tag is written synchronously so it is in place before the recreate that follows the
        // persisted update.
        LocaleStore.writeTag(appContext, language.tag)
        viewModelScope.launch {
            settingsRepository.setLanguage(language)
            // The buffered channel keeps the signal if no collector is active at that moment;
            // receiveAsFlow delivers it to one collector only.
            _recreate.trySend(Unit)
        }
    }

    fun onSubInput(value: String) = _ui.update { it.copy(subInput = value, error = null) }

    /** Telegram login: real backend → open the configured login URL; fake backend → redeem a demo code. */
    fun onTelegramLogin() {
        if (appConfig.useFakeBackend) {
            redeem("DEMO-CODE")
        } else {
            // The URL stays in state until the activity calls onTelegramLaunchHandled, so a
            // recreated activity still sees it.
            _ui.update { it.copy(error = null, launchTelegramUrl = appConfig.telegramLoginUrl) }
        }
    }

    /** Called once the activity has launched [LoginUiState.launchTelegramUrl]. */
    fun onTelegramLaunchHandled() = _ui.update { it.copy(launchTelegramUrl = null) }

    fun onSubscriptionLogin() {
        // Surrounding whitespace is dropped; empty or all-space input starts no login and leaves
        // the state unchanged.
        val url = _ui.value.subInput.trim()
        if (url.isBlank()) return
        runLogin { subscriptionLogin(url) }
    }

    /** Redeems a Telegram login code for a session. */
    private fun redeem(code: String) = runLogin { telegramLogin(code) }

    /**
     * Every login path shares this state flow: loading on, then exactly one of success or error,
     * and loading off again.
     */
    private fun runLogin(block: suspend () -> AppResult<AuthSession>) {
        viewModelScope.launch {
            _ui.update { it.copy(isLoading = true, error = null) }
            when (val result = block()) {
                is AppResult.Success -> _ui.update { it.copy(isLoading = false, success = true) }
                is AppResult.Failure -> _ui.update { it.copy(isLoading = false, error = result.error) }
            }
        }
    }
}
