package app.mellevio.domain

import app.api4.DalroDexLatLng
import app.mellevio.MelleVioCalculation
import mellevio.MelleVioCardInfoRepository

/** The fix tariff's final cost for a car driven to a pickup point; a failed or empty answer is a failure. */
class MelleVioCardInfoUseCase(private val repository: MelleVioCardInfoRepository) {

    /** [address] is the offer id of the last calculation, handed back to keep the offer. */
    class MelleVioCardInfoParams(
        val id: String,
        val pickupAddress: DalroDexLatLng,
        val userLocation: DalroDexLatLng,
        val address: String?,
    )

    suspend operator fun invoke(params: MelleVioCardInfoParams): Result<MelleVioCalculation> = runCatching {
        requireNotNull(
            repository.getFinalCostForMelleVio(params.id, params.pickupAddress, params.userLocation, params.address)
        ) { "No final cost for car ${params.id}" }
    }
}
