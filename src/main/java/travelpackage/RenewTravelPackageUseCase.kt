package travelpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.POST
import travelparams.RenewTravelPackageParams

/**
 * Turns the active order's package auto-renewal on or off and answers the state the server keeps
 * (`value`, the `auto_renewal` text the order's tariff carries: on, off, disabled ...).
 */
class RenewTravelPackageUseCase(private val service: TravelPackageService) {
    suspend operator fun invoke(params: RenewTravelPackageParams): AutoRenewalResponse =
        service.renewTravelPackage(params).getOrThrow()
}

/** No file names this path: it follows the order service's `api/v2/orders/current/...` calls. */
interface TravelPackageService {
    @POST("api/v2/orders/current/auto-renewal")
    suspend fun renewTravelPackage(@Body params: RenewTravelPackageParams): Result<AutoRenewalResponse>
}

@Serializable
class AutoRenewalResponse(@SerialName("auto_renewal") val value: String? = null)
