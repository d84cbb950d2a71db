/*
 * Runs the update check in the background and turns its outcome into a WorkManager result.
 */
package com.zenmeren.vpn.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zenmeren.vpn.domain.repository.UpdateRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Periodic update check; the repository stores the result that home shows.
 */
@HiltWorker
class UpdateCheckWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val updateRepository: UpdateRepository,
) : CoroutineWorker(context, workerParams) {

    /**
     * Any exception from check() becomes retry, which leaves the rescheduling to WorkManager;
     * returning without a throw counts as success.
     */
    override suspend fun doWork(): Result =
        runCatching { updateRepository.check() }.fold({ Result.success() }, { Result.retry() })
}
