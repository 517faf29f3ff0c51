/*
 * Retrofit endpoints for AppConfig's client, each returned wrapped in ApiResult.
 */
package network;

import result.ApiResult;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import dalrodex.today.api.response.ServerCarInfo;
import dalrodex.today.api.response.TariffOfferResponse;

@Deprecated
public interface DriveApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL.
     */
    @GET("/overlays/transponder")
    ApiResult<ServerCarInfo> getTransponderOverlay();

    /**
     * With no leading slash, this path is appended to the base URL.
     */
    @GET("api/v2/cars/{id}/tariff-packages")
    ApiResult<TariffOfferResponse> getTariffPackages(
            @Path("id") String carId,
            @Query("lat") Double lat,
            @Query("lon") Double lon,
            @Query("version") int version
    );
}
