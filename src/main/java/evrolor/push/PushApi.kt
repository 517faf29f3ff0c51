/*
 * Posts batched push statuses to pushes/status in one request.
 */
package evrolor.push

import retrofit2.http.Body
import retrofit2.http.POST

public interface PushApi {

  @POST("pushes/status")
  public suspend fun updatePushes(@Body pushes: PushesRequest): Result<Unit>
}
