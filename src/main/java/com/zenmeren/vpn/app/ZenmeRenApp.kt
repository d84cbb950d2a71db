package com.zenmeren.vpn.app

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.zenmeren.vpn.work.UpdateCheckWorker
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The Hilt root. WorkManager initialises on demand from [workManagerConfiguration], so workers
 * are built by the Hilt factory with their injected dependencies.
 */
class ZenmeRenApp : Hilt_ZenmeRenApp(), Configuration.Provider {

    @Inject lateinit var workerFactory: HiltWorkerFactory

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        // Nothing else schedules the update check; KEEP leaves an already enqueued one as it is.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "update-check",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<UpdateCheckWorker>(1, TimeUnit.DAYS).build(),
        )
    }
}
