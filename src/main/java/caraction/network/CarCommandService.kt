/*
 * Declares Retrofit suspend endpoints for car commands on an order. Callers can post an action or
 * a batch of commands, poll a command or action by its id, and fetch the order's Bluetooth key.
 * Each call returns its parsed body wrapped in Result.
 */
package caraction.network

import caraction.command.CarActionRequestBody
import caraction.command.CarCommandStatusDto
import caraction.command.CarCommandsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CarCommandService {
    /**
     * With no leading slash, this path resolves under the base URL's own path, and lat, lon,
     * with_confirm and version are sent as query parameters.
     */
    @POST("api/v2/orders/{order_id}/action")
    suspend fun postAction(
        @Path("order_id") orderId: String,
        @Body body: CommandRequestBody,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("with_confirm") withConfirm: Int,
        @Query("version") version: Int
    ): Result<CommandResponse>

    @POST("/api/v3/rider/orders/{order_id}/commands")
    suspend fun postCommands(
        @Path("order_id") orderId: String,
        @Body body: CarActionRequestBody
    ): Result<CarCommandsResponse>

    @GET("api/v3/rider/orders/{order_id}/commands/{command_id}")
    suspend fun getCommand(
        @Path("order_id") orderId: String,
        @Path("command_id") commandId: String
    ): Result<CarCommandStatusDto>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL.
     */
    @GET("/api/v3/rider/orders/{orderId}/bluetooth-key")
    suspend fun getBluetoothKey(
        @Path("orderId") orderId: String
    ): Result<BluetoothCommandsResponse>

    @GET("/api/v2/orders/{orderId}/action/{actionId}")
    suspend fun getOrderAction(
        @Path("orderId") orderId: String,
        @Path("actionId") actionId: String,
        @Query("session_id") sessionId: String,
    ): Result<CommandResponse>
}
