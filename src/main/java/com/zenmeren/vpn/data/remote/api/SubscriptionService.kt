package com.zenmeren.vpn.data.remote.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

// @Url принимает полный абсолютный URL подписки; сервис возвращает сырое тело.
interface SubscriptionService {
    /**
     * The default User-Agent is sent unless a caller overrides it; Response keeps non-2xx statuses
     * visible instead of throwing.
     */
    @GET
    suspend fun fetch(
        @Url url: String,
        @Header("User-Agent") userAgent: String = "ZenmeRen-Android/0.2",
    ): Response<ResponseBody>
}
