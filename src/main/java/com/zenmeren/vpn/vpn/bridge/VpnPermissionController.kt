package com.zenmeren.vpn.vpn.bridge

import android.content.Intent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CompletableDeferred

/**
 * Bridges the singleton permission manager and the activity that can show the consent
 * dialog: the activity attaches a launcher and reports the result through [onResult].
 */
@Singleton
class VpnPermissionController @Inject constructor() {

    /**
     * Set only while an activity is attached; a request made without one returns false at once.
     */
    private var launcher: ((Intent) -> Unit)? = null
    private var pending: CompletableDeferred<Boolean>? = null

    fun attach(launcher: (Intent) -> Unit) {
        this.launcher = launcher
    }

    fun detach() {
        launcher = null
    }

    fun onResult(granted: Boolean) {
        pending?.complete(granted)
    }

    /** Shows [intent] and waits for the answer; false when no activity is attached to show it. */
    suspend fun request(intent: Intent): Boolean {
        val launch = launcher ?: return false
        // Stored before launching, so a result that arrives right after the launch still finds it.
        val answer = CompletableDeferred<Boolean>().also { pending = it }
        launch(intent)
        return answer.await()
    }
}
