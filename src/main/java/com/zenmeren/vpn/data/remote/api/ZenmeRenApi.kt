/*
 * Retrofit interface that exchanges a Telegram code for auth data.
 */
package com.zenmeren.vpn.data.remote.api

import com.zenmeren.vpn.data.remote.dto.AuthResponseDto
import com.zenmeren.vpn.data.remote.dto.RedeemRequestDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ZenmeRenApi {
    /**
     * This path is relative, so it resolves against the Retrofit base URL; returning Response
     * leaves the mapping of HTTP errors to the caller.
     */
    @POST("api/v1/mobile/telegram/redeem")
    suspend fun redeemTelegramCode(
        @Body body: RedeemRequestDto,
    ): Response<AuthResponseDto>
}
