/*
 * Runs the update path end to end under the app harness. The periodic "update-check" work must
 * already be enqueued, and running UpdateCheckWorker stores an Available status in its repository.
 * After login, home shows the optional banner, and its action opens the download URL.
 */
package com.zenmeren.vpn

import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import com.zenmeren.vpn.domain.model.UpdateStatus
import com.zenmeren.vpn.domain.repository.UpdateRepository
import com.zenmeren.vpn.work.UpdateCheckWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class UpdateTest : AppHarness() {
    @Test fun workerStoresTheCheckThatHomeShowsAsBanner() {
        // single() fails unless exactly one work item exists under that unique name; it must also
        // be periodic and not finished.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("update-check").get().single()
        check(work.periodicityInfo != null && !work.state.isFinished) { work }

        val worker = TestListenableWorkerBuilder<UpdateCheckWorker>(app).setWorkerFactory(app.workerFactory).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        // Reads the worker's private repository by reflection, so the assertion sees the status
        // this worker wrote.
        val repo = UpdateCheckWorker::class.java.getDeclaredField("updateRepository")
            .apply { isAccessible = true }.get(worker) as UpdateRepository
        val info = (repo.status.value as UpdateStatus.Available).info
        // The served manifest must give version code 108 and an optional update.
        assertEquals(108 to false, info.latestVersionCode to info.mandatory)

        loginWithLink("ZnJlc2gsenIyMDI2")
        await(R.string.update_available_title)
        // The banner body is formatted with the version name "1.0.5"; the mandatory title must not
        // appear.
        check(shows(text(R.string.update_available_body, "1.0.5")))
        check(!shows(text(R.string.update_mandatory_title)))
        click(R.string.update_action)
        compose.waitForIdle()
        // Robolectric's shadow records the activity started by the action, and its data must be
        // the manifest's download URL.
        assertEquals(info.downloadUrl, shadowOf(app).nextStartedActivity.dataString)
    }
}
