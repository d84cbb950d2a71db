/*
 * Builds one JSON configuration, one OkHttp client and one Retrofit instance. All four service
 * interfaces are created from that single Retrofit, so they share the base URL, the timeouts and
 * the JSON conversion.
 */
package com.zenmeren.vpn.app.di

import com.zenmeren.vpn.data.remote.api.DiagnosticsService
import com.zenmeren.vpn.data.remote.api.ZenmeRenApi
import com.zenmeren.vpn.data.remote.api.SubscriptionService
import com.zenmeren.vpn.data.remote.api.UpdateService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Network wiring: JSON, OkHttp client, Retrofit and the Retrofit services.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideJson(): Json = Json {
        // Unknown response fields are skipped instead of failing decoding, so new server fields
        // don't break this client.
        ignoreUnknownKeys = true
        isLenient = true
        // With explicitNulls off, null properties are left out when encoding. Missing nullable
        // fields decode as null.
        explicitNulls = false
    }

    /**
     * Connect may take 15 s and each read 20 s. callTimeout caps the whole call at 30 s, including
     * retries, so a slow connect followed by a slow read is cut off early.
     */
    @Provides
    @Singleton
    fun provideOkHttp(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .callTimeout(30, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build()

    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient, json: Json): Retrofit {
        // Retrofit requires the base URL to end with a slash, and relative endpoint paths in the
        // services resolve against it.
        return Retrofit.Builder()
            .baseUrl("https://backend.example/")
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
    }

    @Provides
    @Singleton
    fun provideZenmeRenApi(retrofit: Retrofit): ZenmeRenApi = retrofit.create(ZenmeRenApi::class.java)

    @Provides
    @Singleton
    fun provideSubscriptionService(retrofit: Retrofit): SubscriptionService =
        retrofit.create(SubscriptionService::class.java)

    @Provides
    @Singleton
    fun provideUpdateService(retrofit: Retrofit): UpdateService = retrofit.create(UpdateService::class.java)

    @Provides
    @Singleton
    fun provideDiagnosticsService(retrofit: Retrofit): DiagnosticsService =
        retrofit.create(DiagnosticsService::class.java)
}
