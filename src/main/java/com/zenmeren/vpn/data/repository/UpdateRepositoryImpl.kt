package com.zenmeren.vpn.data.repository

import com.zenmeren.vpn.core.common.AppConfig
import com.zenmeren.vpn.data.update.UpdateChecker
import com.zenmeren.vpn.data.update.UpdateSource
import com.zenmeren.vpn.domain.model.UpdateStatus
import com.zenmeren.vpn.domain.repository.UpdateRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Real [UpdateRepository]: pulls the manifest from [UpdateSource] and
 * evaluates it locally with [UpdateChecker]. Any error keeps the previous
 * status (default [UpdateStatus.Unknown]) instead of throwing.
 */
@Singleton
class UpdateRepositoryImpl @Inject constructor(
    private val source: UpdateSource,
    private val appConfig: AppConfig,
) : UpdateRepository {

    private val _status = MutableStateFlow<UpdateStatus>(UpdateStatus.Unknown)
    override val status: StateFlow<UpdateStatus> = _status.asStateFlow()

    override suspend fun check(): UpdateStatus {
        // runCatching also catches errors from evaluate, not just from the fetch, so a malformed
        // manifest keeps the last status too; cancellation is rethrown.
        val next = runCatching {
            UpdateChecker.evaluate(appConfig.versionCode, source.fetchManifest())
        }.getOrElse {
            if (it is CancellationException) throw it
            _status.value // on failure keep last status
        }
        // The flow is reassigned even when the fetch failed; since the value is unchanged,
        // StateFlow emits nothing new.
        _status.value = next
        return next
    }
}
