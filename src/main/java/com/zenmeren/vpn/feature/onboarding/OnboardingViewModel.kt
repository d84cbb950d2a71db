package com.zenmeren.vpn.feature.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmeren.vpn.domain.repository.SettingsRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

/** Persists onboarding completion. */
@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
) : ViewModel() {
    /**
     * Returns at once; the write runs in viewModelScope and is dropped if the ViewModel is cleared
     * first.
     */
    fun complete() {
        viewModelScope.launch { settingsRepository.setOnboardingDone(true) }
    }
}
