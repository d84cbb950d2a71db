/*
 * Checks that ConnectRepositoryImpl falls back to the last fetched connect profile when the remote
 * reports no internet, but only for the subscription URL it was fetched for, and not after a plan
 * verdict or an expired plan. FakeZenmeRenRemoteSource is wrapped in a delegating object, so one
 * flag makes connectProfile throw NO_INTERNET, and URLs containing "old" get an expired plan. Each
 * step saves a session with the URL under test into SecureTokenStore, then asks the repository,
 * which reads that URL from the stored session. testDispatchers runs the repository's io work on
 * the test scheduler.
 */
package com.zenmeren.vpn

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zenmeren.vpn.core.common.AppError
import com.zenmeren.vpn.core.common.AppResult
import com.zenmeren.vpn.core.common.DispatcherProvider
import com.zenmeren.vpn.core.storage.LastKnownProfileStore
import com.zenmeren.vpn.core.storage.SecureTokenStore
import com.zenmeren.vpn.data.remote.FakeZenmeRenRemoteSource
import com.zenmeren.vpn.data.remote.RemoteException
import com.zenmeren.vpn.data.remote.ZenmeRenRemoteSource
import com.zenmeren.vpn.data.repository.ConnectRepositoryImpl
import com.zenmeren.vpn.domain.model.AuthSession
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The backend's fake on the app's real stores; "limited" URLs get the plan verdict, "old" ones an expired plan. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectRepositoryImplTest {
    @Test fun lastKnownProfileOnlyForItsUrlAndUntilItExpires() = runTest {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val tokens = SecureTokenStore(context)
        val fake = FakeZenmeRenRemoteSource()
        var down = false
        // Delegation keeps every other call on FakeZenmeRenRemoteSource; only these two overrides
        // change behaviour.
        val remote = object : ZenmeRenRemoteSource by fake {
            // With down set, this fails as an offline device would, so the result depends only on
            // what LastKnownProfileStore kept.
            override suspend fun connectProfile(subscriptionUrl: String) =
                if (down) throw RemoteException(RemoteException.Kind.NO_INTERNET) else fake.connectProfile(subscriptionUrl)

            // Setting expiresAt to 1 gives a plan whose expiry is long past, while the rest of the
            // subscription stays as the fake built it.
            override suspend fun subscription(subscriptionUrl: String) =
                fake.subscription(subscriptionUrl).let { if ("old" in subscriptionUrl) it.copy(expiresAt = 1) else it }
        }
        val repo = ConnectRepositoryImpl(remote, tokens, LastKnownProfileStore(context), testDispatchers())
        // Only the URL changes between calls, so each assertion shows how the stored profile is
        // tied to the session's URL.
        suspend fun profileFor(url: String) = tokens.save(AuthSession("t", null, url, "u")).let { repo.getConnectProfile() }
        val offline = AppResult.Failure(AppError.NoInternet)

        // No session has been saved yet, so the repository answers InvalidToken without a profile.
        assertEquals(AppResult.Failure(AppError.InvalidToken), repo.getConnectProfile())
        val fetched = profileFor(A)
        assertTrue(fetched is AppResult.Success)
        down = true
        // Offline on the same URL gives back exactly the profile fetched while online.
        assertEquals(fetched, profileFor(A))
        // This URL never fetched a profile, so there is nothing to fall back on and the offline
        // failure comes through.
        assertEquals(offline, profileFor("$A/other"))
        down = false
        // URLs containing "limited" get the plan verdict from FakeZenmeRenRemoteSource, which the
        // repository reports as DataLimitReached.
        assertEquals(AppResult.Failure(AppError.DataLimitReached), profileFor("$A/limited"))
        down = true
        assertEquals(offline, profileFor(A)) // the plan verdict dropped it
        down = false
        // Fetched online first, so a stored profile exists for this URL before going offline.
        profileFor("$A/old")
        down = true
        // Even with a stored profile for this URL, the expired plan keeps the repository from
        // using it offline.
        assertEquals(offline, profileFor("$A/old"))
    }

    private companion object {
        const val A = "https://backend.example/sub/ZnJlc2gsenIyMDI2"
    }
}

/** The io dispatcher on the test's scheduler, so the fakes' delays take no real time. */
fun TestScope.testDispatchers(): DispatcherProvider = StandardTestDispatcher(testScheduler).let { d ->
    object : DispatcherProvider {
        // Only io is provided, and StandardTestDispatcher queues its work until runTest advances
        // the shared scheduler.
        override val io = d
    }
}
