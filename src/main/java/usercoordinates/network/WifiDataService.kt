package usercoordinates.network

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Network service for posting data to the server
 * */
interface WifiDataService {

    /** POST api/v3/devices/stations */
    @POST("api/v3/devices/stations")
    suspend fun postStations(@Body request: UserStationsRequest): Result<Unit>

    /** POST api/v3/devices/networks */
    @POST("api/v3/devices/networks")
    suspend fun postNetworks(@Body request: UserNetworksRequest): Result<Unit>

    /** POST api/v3/devices/coordinates */
    @POST("api/v3/devices/coordinates")
    suspend fun postCoordinates(@Body request: UserCoordinatesRequest): Result<Unit>

}
