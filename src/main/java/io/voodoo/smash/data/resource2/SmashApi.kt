/*
 * Declares the game server's HTTP endpoints for Retrofit, which builds the implementation from the
 * annotations: verb, relative path, path segments, query parameters, JSON bodies and multipart
 * parts. Every return type is nullable, so each caller has to handle a null body.
 */
package io.voodoo.smash.data.resource2

import io.voodoo.smash.request.SmashBattleBody
import io.voodoo.smash.request.SmashLogOutBody
import io.voodoo.smash.request.SmashPushTokenBody
import io.voodoo.smash.request.SmashScoreBody
import io.voodoo.smash.request.SmashUserBody
import io.voodoo.smash.response.BaseResponse
import io.voodoo.smash.response.BattleResponse
import io.voodoo.smash.response.GameResponse
import io.voodoo.smash.response.HomeResponse
import io.voodoo.smash.response.LightThreadResponse
import io.voodoo.smash.response.SmashPushTokenResponse
import io.voodoo.smash.response.SmashScoreResponse
import io.voodoo.smash.response.SmashThreadResponse
import io.voodoo.smash.response.SmashUpdatedThreadResponse
import io.voodoo.smash.response.SmashUserResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The game server's API; each call is a suspending function.
 */
interface SmashApi {
    @GET("games")
    suspend fun getGames(): List<GameResponse>?

    @GET("home")
    suspend fun getHome(): HomeResponse?

    @POST("battle")
    suspend fun createBattle(@Body battle: SmashBattleBody): BattleResponse?

    @GET("battle/{id}")
    suspend fun getBattle(@Path("id") id: String): BattleResponse?

    @DELETE("battle/{id}")
    suspend fun deleteBattle(@Path("id") id: String): BaseResponse?

    /**
     * The response type is left as Any, so the body is not mapped to a specific model.
     */
    @POST("user/logout")
    suspend fun postLogout(@Body optout: SmashLogOutBody): Any?

    @POST("user/registerpushtoken")
    suspend fun registerPushToken(@Body pushTokenBody: SmashPushTokenBody): SmashPushTokenResponse?

    @POST("round/registerscore")
    suspend fun registerScore(@Body scoreBody: SmashScoreBody): SmashScoreResponse?

    @Multipart
    @POST("user")
    suspend fun updateUser(
        @Part("json") smashUserBody: SmashUserBody,
        @Part profilePicture: MultipartBody.Part?
    ): SmashUserResponse?

    @GET("thread/{id}")
    suspend fun getThread(@Path("id") threadId: String): SmashThreadResponse?

    @GET("messages")
    suspend fun getMessages(
        @Query("previous_page") threadId: String?,
        @Query("next_page") since: String?
    ): SmashUpdatedThreadResponse?

    @GET("thread/{id}/lite")
    suspend fun getThreadLite(@Path("id") id: String): LightThreadResponse?

    @GET("user/me")
    suspend fun getMe(): SmashUserResponse?

    @GET("thread-search")
    suspend fun searchThreads(@Query("opponent_id") userId: String): SmashThreadResponse?
}
