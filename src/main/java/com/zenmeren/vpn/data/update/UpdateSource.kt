package com.zenmeren.vpn.data.update

import com.zenmeren.vpn.domain.model.UpdateManifest

/**
 * Source of the backend update manifest. [RealUpdateSource] fetches over HTTP;
 * [FakeUpdateSource] returns a canned newer-version manifest. Throws
 * [com.zenmeren.vpn.data.remote.RemoteException] on failure; the repository
 * swallows these and keeps its previous status.
 */
interface UpdateSource {
    /**
     * Implementations signal failure by throwing rather than returning a status;
     * UpdateRepositoryImpl relies on that.
     */
    suspend fun fetchManifest(): UpdateManifest
}
