/*
 * Builds VpnConnectionOrchestrator straight from its constructor and steers it through switches
 * that the test owns: granted answers the permission request, flowing is the last constructor
 * argument, and network feeds connectivity. Sign-in saves a session into the real token store, and
 * its subscription URL decides what the fake remote returns; the test relies on a URL ending in
 * /limited being reported as over its data limit. The first test walks through the connect
 * failures, a reconnect on network loss and a hard block on a network handover. The second drives
 * the quota watchdog on virtual time.
 */
package com.zenmeren.vpn

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zenmeren.vpn.core.common.AppError
import com.zenmeren.vpn.core.common.AppResult
import com.zenmeren.vpn.core.network.NetworkMonitor
import com.zenmeren.vpn.core.network.NetworkStatus
import com.zenmeren.vpn.core.storage.LastKnownProfileStore
import com.zenmeren.vpn.core.storage.SecureTokenStore
import com.zenmeren.vpn.data.remote.FakeZenmeRenRemoteSource
import com.zenmeren.vpn.data.repository.AccountRepositoryImpl
import com.zenmeren.vpn.data.repository.ConnectRepositoryImpl
import com.zenmeren.vpn.domain.model.AuthSession
import com.zenmeren.vpn.domain.model.ConnectionState
import com.zenmeren.vpn.domain.repository.SettingsRepository
import com.zenmeren.vpn.domain.usecase.GetConnectProfileUseCase
import com.zenmeren.vpn.domain.usecase.GetSubscriptionUseCase
import com.zenmeren.vpn.vpn.bridge.VpnPermissionManager
import com.zenmeren.vpn.vpn.engine.FakeVpnEngine
import com.zenmeren.vpn.vpn.manager.VpnConnectionOrchestrator
import com.zenmeren.vpn.vpn.service.VpnServiceController
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The orchestrator from its constructor over the project's fakes and the real repositories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VpnConnectionOrchestratorTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The one token store that both repositories read, so signIn and clear change what the next
     * profile or subscription fetch sees.
     */
    private val tokens = SecureTokenStore(context)
    /**
     * Starts online with network id 1; the tests later change the id to stand for a handover.
     */
    private val network = MutableStateFlow(NetworkStatus(true, 1))
    private var granted = true
    private var flowing = true

    /**
     * Saving a session with a different URL is how the tests switch accounts in the middle of a
     * run.
     */
    private suspend fun signIn(url: String) = tokens.save(AuthSession("t", null, url, "u"))

    private fun TestScope.orchestrator(): VpnConnectionOrchestrator {
        val remote = FakeZenmeRenRemoteSource()
        // A java.lang.reflect.Proxy implements SettingsRepository with a handler that returns Unit
        // for every call.
        val noSettings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SettingsRepository::class.java)) { _, _, _ -> Unit }
        return VpnConnectionOrchestrator(
            FakeVpnEngine(),
            GetConnectProfileUseCase(ConnectRepositoryImpl(remote, tokens, LastKnownProfileStore(context), testDispatchers())),
            GetSubscriptionUseCase(AccountRepositoryImpl(remote, tokens, testDispatchers())),
            object : VpnPermissionManager { override suspend fun ensure() = granted },
            noSettings as SettingsRepository,
            VpnServiceController(context),
            object : NetworkMonitor { override val status = network },
            { flowing },
        )
    }

    /** Waits in real time: the orchestrator's own scope runs on Dispatchers.Default. */
    private suspend fun <T> Flow<T>.await(value: T) = withContext(Dispatchers.Default) { withTimeout(10_000) { first { it == value } } }

    @Test fun refusedUnreachableOfflineAndHardBlockDuringReconnect() = runTest {
        signIn(A)
        val vpn = orchestrator()
        granted = false
        // A refused permission fails connect with PermissionDenied.
        assertEquals(AppResult.Failure(AppError.PermissionDenied), vpn.connect())
        granted = true
        flowing = false
        assertEquals(AppResult.Failure(AppError.TunnelUnreachable), vpn.connect())
        // A failed traffic check leaves the state at FAILED, not at DISCONNECTED.
        assertEquals(ConnectionState.FAILED, vpn.state.value)
        flowing = true
        assertEquals(AppResult.Success(Unit), vpn.connect())
        network.value = NetworkStatus(false, null)
        // Losing the network while connected moves the state to RECONNECTING rather than
        // disconnecting.
        vpn.state.await(ConnectionState.RECONNECTING)
        vpn.disconnect()
        flowing = false
        // Offline with flowing also false, connect reports NoInternet, so the offline check comes
        // before the traffic check.
        assertEquals(AppResult.Failure(AppError.NoInternet), vpn.connect())

        flowing = true
        // The network returns under a new id, 2.
        network.value = NetworkStatus(true, 2)
        assertEquals(AppResult.Success(Unit), vpn.connect())
        signIn("$A/limited")
        network.value = NetworkStatus(true, 3) // a handover re-fetches the profile: now over the limit
        // A handover onto the over-limit profile must set DataLimitReached and end at DISCONNECTED
        // rather than RECONNECTING.
        vpn.blockReason.await(AppError.DataLimitReached)
        vpn.state.await(ConnectionState.DISCONNECTED)
    }

    @Test fun quotaWatchdogEndsAnExhaustedSession() = runTest {
        signIn(A)
        val vpn = orchestrator()
        // Its watchdogs on the test's clock instead of Dispatchers.Default's.
        VpnConnectionOrchestrator::class.java.getDeclaredField("scope").apply { isAccessible = true }.set(vpn, backgroundScope)
        assertEquals(AppResult.Success(Unit), vpn.connect())
        tokens.clear() // the subscription can't be read: the round is skipped, the tunnel stays
        // One poll period plus a second lets the first watchdog round run while no session can be
        // read.
        advanceTimeBy(POLL + 1_000)
        assertEquals(ConnectionState.CONNECTED, vpn.state.value)
        signIn("$A/limited")
        // The next round reads the limited subscription and ends the session.
        advanceTimeBy(POLL)
        assertEquals(ConnectionState.DISCONNECTED, vpn.state.value)
        assertEquals(AppError.DataLimitReached, vpn.blockReason.value)
    }

    private companion object {
        /**
         * The sign-in link, the same one StartTest types into the login field.
         */
        const val A = "https://backend.example/sub/ZnJlc2gsenIyMDI2"
        /**
         * The test's copy of the watchdog period: 3 * 60_000 = 180_000 ms.
         */
        const val POLL = 3 * 60_000L
    }
}
