package com.zenmeren.vpn.feature.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmeren.vpn.core.common.AppConfig
import com.zenmeren.vpn.core.diagnostics.DiagnosticsManager
import com.zenmeren.vpn.domain.model.AppSettings
import com.zenmeren.vpn.domain.model.DiagnosticsResult
import com.zenmeren.vpn.domain.model.Language
import com.zenmeren.vpn.domain.model.UpdateStatus
import com.zenmeren.vpn.domain.repository.SettingsRepository
import com.zenmeren.vpn.domain.repository.UpdateRepository
import com.zenmeren.vpn.util.LocaleStore
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * One-shot messages surfaced to the UI.
 */
sealed interface SettingsMessage {
    /** An update is available; carries the candidate version name for display. */
    data class UpdateReady(val versionName: String) : SettingsMessage

    /** The check completed and this build is the latest. */
    data object UpToDate : SettingsMessage

    /** A diagnostics snapshot was uploaded; carries its [referenceId]. */
    data class DiagnosticsSent(val referenceId: String) : SettingsMessage

    /** The user has diagnostics disabled, so nothing was sent. */
    data object DiagnosticsDisabled : SettingsMessage

    /** The diagnostics upload failed. */
    data object DiagnosticsFailed : SettingsMessage
}

/**
 * Presentation state for the Settings screen. Persisted preferences live behind
 * [SettingsRepository]; the in-flight update check and diagnostics send live here.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val settingsRepository: SettingsRepository,
    private val updateRepository: UpdateRepository,
    private val diagnosticsManager: DiagnosticsManager,
    val appConfig: AppConfig,
) : ViewModel() {

    /**
     * WhileSubscribed(5_000) keeps the upstream alive for five seconds after the last collector
     * leaves, so a configuration change does not restart it; until the first emission, collectors
     * see default AppSettings().
     */
    val settings: StateFlow<AppSettings> = settingsRepository.settings()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), AppSettings())

    val updateStatus: StateFlow<UpdateStatus> = updateRepository.status

    private val _checkingUpdate = MutableStateFlow(false)
    val checkingUpdate: StateFlow<Boolean> = _checkingUpdate.asStateFlow()

    private val _sendingDiagnostics = MutableStateFlow(false)
    val sendingDiagnostics: StateFlow<Boolean> = _sendingDiagnostics.asStateFlow()

    private val _recreate = Channel<Unit>(Channel.BUFFERED)
    /** Emits once the UI language has been persisted, so the UI can recreate with the new locale. */
    val recreate: Flow<Unit> = _recreate.receiveAsFlow()

    private val _messages = Channel<SettingsMessage>(Channel.BUFFERED)
    val messages: Flow<SettingsMessage> = _messages.receiveAsFlow()

    fun setAutoConnect(enabled: Boolean) = persist { settingsRepository.setAutoConnect(enabled) }

    fun setDiagnostics(enabled: Boolean) = persist { settingsRepository.setSendDiagnostics(enabled) }

    /**
     * Writes the language tag to [LocaleStore] synchronously, persists the chosen
     * language, then signals the UI to recreate.
     */
    fun setLanguage(language: Language) {
        // The tag is written before launching so it is already stored when the persisted language
        // triggers recreation; the recreated UI picks up the locale from it.
        LocaleStore.writeTag(appContext, language.tag)
        viewModelScope.launch {
            settingsRepository.setLanguage(language)
            // The buffered channel keeps the signal if no collector is attached yet, and
            // receiveAsFlow hands each signal to one collector only, so the UI recreates once per
            // change.
            _recreate.trySend(Unit)
        }
    }

    /** Checks for a new release and surfaces the outcome as a message. */
    fun checkForUpdates() {
        // The guard reads the flag before the coroutine sets it, so two calls in the same frame
        // can both pass and run two checks; the flag only blocks calls after the first coroutine
        // has started.
        if (_checkingUpdate.value) return
        viewModelScope.launch {
            _checkingUpdate.value = true
            val status = updateRepository.check()
            _checkingUpdate.value = false
            // With a buffered channel trySend does not suspend; messages wait until the UI
            // collects them. Any status other than Available, including a failed check, is shown
            // as up to date.
            _messages.trySend(
                when (status) {
                    is UpdateStatus.Available -> SettingsMessage.UpdateReady(status.info.latestVersionName)
                    else -> SettingsMessage.UpToDate
                },
            )
        }
    }

    /**
     * Uploads a diagnostics snapshot now and surfaces the outcome, including the
     * reference ID on success.
     */
    fun sendDiagnostics() {
        // The flag is read here but set inside the coroutine, so a second tap before that
        // coroutine starts can still pass the guard.
        if (_sendingDiagnostics.value) return
        viewModelScope.launch {
            _sendingDiagnostics.value = true
            val result = diagnosticsManager.sendNow()
            _sendingDiagnostics.value = false
            _messages.trySend(
                when (result) {
                    is DiagnosticsResult.Success -> SettingsMessage.DiagnosticsSent(result.referenceId)
                    // Disabled and Failed are matched by equality without is, so they must stay
                    // singleton objects.
                    DiagnosticsResult.Disabled -> SettingsMessage.DiagnosticsDisabled
                    DiagnosticsResult.Failed -> SettingsMessage.DiagnosticsFailed
                },
            )
        }
    }

    /** Runs a persisting write fire-and-forget. */
    private fun persist(block: suspend () -> Unit) {
        viewModelScope.launch { block() }
    }
}
