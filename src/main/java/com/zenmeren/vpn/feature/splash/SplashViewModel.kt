package com.zenmeren.vpn.feature.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmeren.vpn.domain.repository.SettingsRepository
import com.zenmeren.vpn.domain.usecase.IsAuthenticatedUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The first real screen the splash hands over to. */
enum class StartDestination { ONBOARDING, LOGIN, HOME }

/** Decides the start screen once: onboarding until it is done, then login until a session exists. */
class SplashViewModel @Inject constructor(
    isAuthenticated: IsAuthenticatedUseCase,
    settingsRepository: SettingsRepository,
) : ViewModel() {
    private val _destination = MutableStateFlow<StartDestination?>(null)

    /** Null until decided; set once. */
    val destination: StateFlow<StartDestination?> = _destination.asStateFlow()

    init {
        // Reads only the first settings value, so later settings changes never move the decision.
        viewModelScope.launch {
            _destination.value = when {
                // Onboarding is checked first, so a signed-in user who has not finished it still
                // sees it.
                !settingsRepository.settings().first().onboardingDone -> StartDestination.ONBOARDING
                !isAuthenticated() -> StartDestination.LOGIN
                else -> StartDestination.HOME
            }
        }
    }
}
