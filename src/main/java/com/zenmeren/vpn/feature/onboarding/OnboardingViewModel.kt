package com.zenmeren.vpn.feature.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmeren.vpn.domain.repository.SettingsRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Persists onboarding completion. */
@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
) : ViewModel() {
    /**
     * Returns at once; the write is NonCancellable because leaving the screen clears this ViewModel
     * while the write may still be pending.
     */
    fun complete() {
        viewModelScope.launch { withContext(NonCancellable) { settingsRepository.setOnboardingDone(true) } }
    }
}
