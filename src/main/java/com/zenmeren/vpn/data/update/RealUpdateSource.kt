/*
 * Fetches the update manifest from the URL held in AppConfig and turns it into the domain model;
 * the call either returns a converted manifest or throws a RemoteException, never a partial
 * result.
 */
package com.zenmeren.vpn.data.update

import com.zenmeren.vpn.core.common.AppConfig
import com.zenmeren.vpn.data.remote.RemoteException
import com.zenmeren.vpn.data.remote.api.UpdateService
import com.zenmeren.vpn.domain.model.UpdateManifest
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Fetches the manifest from the backend. I/O failures surface as a
 * NO_INTERNET [RemoteException]; HTTP errors and an empty body as BACKEND.
 */
@Singleton
class RealUpdateSource @Inject constructor(
    private val service: UpdateService,
    private val appConfig: AppConfig,
) : UpdateSource {
    override suspend fun fetchManifest(): UpdateManifest {
        val response = try {
            service.manifest(appConfig.updateManifestUrl)
        } catch (e: IOException) {
            // Only IOException is caught here; any other exception from the service call
            // propagates unchanged.
            throw RemoteException(RemoteException.Kind.NO_INTERNET, e.message)
        }
        if (!response.isSuccessful) {
            throw RemoteException(RemoteException.Kind.BACKEND, "update manifest HTTP ${response.code()}")
        }
        // A successful response can still carry a null body, which is treated as a backend
        // failure.
        return response.body()?.toDomain()
            ?: throw RemoteException(RemoteException.Kind.BACKEND, "empty update manifest")
    }
}
