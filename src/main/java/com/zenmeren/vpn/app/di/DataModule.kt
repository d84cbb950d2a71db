/*
 * Binds each domain repository interface to its data-layer implementation as a singleton. It also
 * uses the USE_FAKE_BACKEND build flag to choose fake or real implementations of the remote
 * source, the update source and the diagnostics uploader. The @Binds methods are abstract, so the
 * @Provides selectors live in the companion object, which Dagger treats as static. Each selector
 * receives javax.inject Providers for both variants and calls get() only on the chosen one, so the
 * other variant is never constructed.
 */
package com.zenmeren.vpn.app.di

import com.zenmeren.vpn.BuildConfig
import com.zenmeren.vpn.data.diagnostics.DiagnosticsUploader
import com.zenmeren.vpn.data.diagnostics.FakeDiagnosticsUploader
import com.zenmeren.vpn.data.diagnostics.RealDiagnosticsUploader
import com.zenmeren.vpn.data.remote.FakeZenmeRenRemoteSource
import com.zenmeren.vpn.data.remote.ZenmeRenRemoteSource
import com.zenmeren.vpn.data.remote.RealZenmeRenRemoteSource
import com.zenmeren.vpn.data.repository.AccountRepositoryImpl
import com.zenmeren.vpn.data.repository.AuthRepositoryImpl
import com.zenmeren.vpn.data.repository.ConnectRepositoryImpl
import com.zenmeren.vpn.data.repository.SettingsRepositoryImpl
import com.zenmeren.vpn.data.repository.UpdateRepositoryImpl
import com.zenmeren.vpn.data.update.FakeUpdateSource
import com.zenmeren.vpn.data.update.RealUpdateSource
import com.zenmeren.vpn.data.update.UpdateSource
import com.zenmeren.vpn.domain.repository.AccountRepository
import com.zenmeren.vpn.domain.repository.AuthRepository
import com.zenmeren.vpn.domain.repository.ConnectRepository
import com.zenmeren.vpn.domain.repository.SettingsRepository
import com.zenmeren.vpn.domain.repository.UpdateRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class DataModule {

    @Binds @Singleton abstract fun bindAuthRepository(impl: AuthRepositoryImpl): AuthRepository
    @Binds @Singleton abstract fun bindAccountRepository(impl: AccountRepositoryImpl): AccountRepository
    @Binds @Singleton abstract fun bindConnectRepository(impl: ConnectRepositoryImpl): ConnectRepository
    @Binds @Singleton abstract fun bindSettingsRepository(impl: SettingsRepositoryImpl): SettingsRepository
    @Binds @Singleton abstract fun bindUpdateRepository(impl: UpdateRepositoryImpl): UpdateRepository

    companion object {
        // Switch on USE_FAKE_BACKEND: picks the fake or the real implementation.
        @Provides
        @Singleton
        fun provideRemoteSource(
            fake: Provider<FakeZenmeRenRemoteSource>,
            real: Provider<RealZenmeRenRemoteSource>
        ): ZenmeRenRemoteSource = if (BuildConfig.USE_FAKE_BACKEND) fake.get() else real.get()

        /**
         * This uses the same lazy selection as the remote source. Because the result is cached as
         * a singleton, the fake-or-real choice is made once per process.
         */
        @Provides
        @Singleton
        fun provideUpdateSource(
            fake: Provider<FakeUpdateSource>,
            real: Provider<RealUpdateSource>
        ): UpdateSource = if (BuildConfig.USE_FAKE_BACKEND) fake.get() else real.get()

        /**
         * Diagnostics uploads follow the same flag, so a fake-backend build never constructs the
         * real uploader.
         */
        @Provides
        @Singleton
        fun provideDiagnosticsUploader(
            fake: Provider<FakeDiagnosticsUploader>,
            real: Provider<RealDiagnosticsUploader>
        ): DiagnosticsUploader =
            if (BuildConfig.USE_FAKE_BACKEND) fake.get() else real.get()
    }
}
