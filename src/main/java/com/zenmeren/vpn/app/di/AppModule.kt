/*
 * A Hilt module in the singleton component that supplies one shared DispatcherProvider and one
 * AppConfig. The AppConfig combines build flags with fixed version and endpoint values.
 */
package com.zenmeren.vpn.app.di

import com.zenmeren.vpn.BuildConfig
import com.zenmeren.vpn.core.common.AppConfig
import com.zenmeren.vpn.core.common.DefaultDispatcherProvider
import com.zenmeren.vpn.core.common.DispatcherProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideDispatchers(): DispatcherProvider = DefaultDispatcherProvider()

    /**
     * The fake-backend flag and bot username are read from BuildConfig at build time. The version
     * code, version name and both endpoints are literals, so they must be edited here by hand.
     */
    @Provides
    @Singleton
    fun provideAppConfig(): AppConfig = AppConfig(
        useFakeBackend = BuildConfig.USE_FAKE_BACKEND,
        botUsername = BuildConfig.TELEGRAM_BOT,
        versionCode = 107,
        versionName = "1.0.4",
        updateManifestUrl = "https://backend.example/app/version.json",
        diagnosticsUrl = "https://backend.example/app/diagnostics"
    )
}
