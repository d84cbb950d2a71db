/*
 * Retrofit interface that fetches an update manifest from a URL given per call.
 */
package com.zenmeren.vpn.data.remote.api

import com.zenmeren.vpn.data.remote.dto.UpdateManifestDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface UpdateService {
    /**
     * With Response, a non-2xx status leaves body() null instead of throwing.
     */
    @GET
    suspend fun manifest(
        @Url url: String,
    ): Response<UpdateManifestDto>
}
