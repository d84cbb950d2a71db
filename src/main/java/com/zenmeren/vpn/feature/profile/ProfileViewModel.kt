/*
 * Loads the current user and subscription into one state flow for the profile screen, and logs out
 * before calling back the caller. Each refresh runs in viewModelScope. It marks the state as
 * loading, calls the two use cases one after the other, then merges both results into the previous
 * state.
 */
package com.zenmeren.vpn.feature.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmeren.vpn.core.common.AppResult
import com.zenmeren.vpn.domain.usecase.GetCurrentUserUseCase
import com.zenmeren.vpn.domain.usecase.GetSubscriptionUseCase
import com.zenmeren.vpn.domain.usecase.LogoutUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val getCurrentUser: GetCurrentUserUseCase,
    private val getSubscription: GetSubscriptionUseCase,
    private val logout: LogoutUseCase,
) : ViewModel() {

    private val _ui = MutableStateFlow(ProfileUiState())
    val ui: StateFlow<ProfileUiState> = _ui.asStateFlow()

    init { refresh() }

    fun refresh() {
        viewModelScope.launch {
            // Clearing error here drops an old failure before the new attempt.
            _ui.update { it.copy(loading = true, error = null) }
            val userR = getCurrentUser()
            val subR = getSubscription()

            // A failed lookup keeps the earlier username or subscription, and only a subscription
            // failure sets error, so a failed user lookup shows no error.
            _ui.update { st ->
                st.copy(
                    loading = false,
                    username = (userR as? AppResult.Success)?.data?.username ?: st.username,
                    subscription = (subR as? AppResult.Success)?.data ?: st.subscription,
                    error = (subR as? AppResult.Failure)?.error
                )
            }
        }
    }

    fun onLogout(onLoggedOut: () -> Unit) {
        viewModelScope.launch {
            // The callback runs only after logout() returns within this scope.
            logout()
            onLoggedOut()
        }
    }
}
