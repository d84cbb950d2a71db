package com.zenmeren.vpn.core.diagnostics

import com.zenmeren.vpn.data.diagnostics.DiagnosticsUploader
import com.zenmeren.vpn.domain.model.DiagnosticsReport
import com.zenmeren.vpn.domain.model.DiagnosticsResult
import com.zenmeren.vpn.domain.repository.SettingsRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/** Decides whether to send diagnostics and performs the upload. */
@Singleton
class DiagnosticsManager @Inject constructor(
    private val collector: DiagnosticsCollector,
    private val uploader: DiagnosticsUploader,
    private val settingsRepository: SettingsRepository,
) {
    /** The report that would be sent. */
    fun snapshot(): DiagnosticsReport = collector.collect()

    /** Sends diagnostics now if allowed. */
    suspend fun sendNow(): DiagnosticsResult {
        // Only the current settings value is read; first() suspends until the repository emits
        // once.
        val settings = settingsRepository.settings().first()
        // Nothing is collected or uploaded when the user has turned diagnostics off.
        if (!settings.sendDiagnostics) return DiagnosticsResult.Disabled
        // The upload gets a freshly collected report, not a value returned earlier by snapshot().
        return uploader.upload(collector.collect())
    }
}
