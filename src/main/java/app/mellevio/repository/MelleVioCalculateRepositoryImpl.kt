/*
 * Fetches a final cost quote for a car and destination from TariffApi and converts the network
 * response into the domain MelleVio model. The destination is first wrapped into a request body.
 * Each optional nested part of the response is then mapped by its own helper, and absent parts
 * stay null.
 */
package app.mellevio.repository

import app.tariff3.EndPosition
import app.tariff3.MelleVioFinalCost as MelleVio
import app.tariff3.OrderAvailability
import mellevio.api.TariffApi
import mellevio.network.model.EndPositionBodyRequest as EndPositionRequest
import mellevio.network.model.MelleVioFinalCostResponse
import mellevio.network.model.OrderAvailabilityResponse
import mellevio.network.model.ReasonResponse

internal class MelleVioCalculateRepositoryImpl(
    private val service: TariffApi
) : MelleVioCalculateRepository {
    override suspend fun getFinalCostForMelleVio(
        carId: String,
        endPosition: EndPosition,
        userLat: Double,
        userLon: Double,
    ): Result<MelleVio> {
        val request = mapEndPosition(endPosition)
        // Result.map converts only a success; a failure from calculate is returned unchanged.
        return service.calculate(carId, request, userLat, userLon)
            .map { mapMelleVioResponse(it) }
    }

    /**
     * Only the destination's latitude and longitude are sent, nested inside a finish point.
     */
    private fun mapEndPosition(endPosition: EndPosition) =
        EndPositionRequest(EndPositionRequest.MelleVioFinishPoint(endPosition.lat, endPosition.lon))

    /**
     * Copies the text and background color unchanged.
     */
    private fun mapPenaltyInfo(penalty: MelleVioFinalCostResponse.DisclaimerResponse) = MelleVio.Disclaimer(
        disclaimerText = penalty.disclaimerText,
        backgroundColor = penalty.backgroundColor,
    )

    private fun mapTariffItem(item: MelleVioFinalCostResponse.FinishAreaResponse) = MelleVio.FinishArea(
        lat = item.lat,
        lon = item.lon
    )

    /**
     * Arguments are positional, so their order must match the parameter order of the
     * MelleVio.Loyalty constructor.
     */
    private fun mapTariffDetails(response: MelleVioFinalCostResponse.LoyaltyResponse) = MelleVio.Loyalty(
        response.driveBonusesState,
        response.driveBonusesWillBeAdded,
        response.maxDriveBonusesPercentage,
        response.maxSyrovelPercentage,
        response.syrovelWillBeAdded,
        response.cashbackIcon,
    )

    /**
     * finishArea is a list of lists; each inner list is mapped point by point, and both levels
     * keep their order.
     */
    private fun mapMelleVioResponse(response: MelleVioFinalCostResponse) = MelleVio(
        finishArea = response.finishArea?.map {
            it.map { mapTariffItem(it) }
        },
        loyalty = response.loyalty?.let { mapTariffDetails(it) },
        offerId = response.offerId,
        originalPrice = response.originalPrice,
        price = response.price,
        originalSydeRexPrice = response.originalSydeRexPrice,
        sydeRexPrice = response.sydeRexPrice,
        orderAvailability = response.orderAvailability?.let { mapCostInfo(it) },
        isochroneColor = response.isochroneColor,
        disclaimer = response.disclaimer?.let { mapPenaltyInfo(it) },
    )

    private fun mapTariffZone(reason: ReasonResponse) = OrderAvailability.Reason(
        title = reason.title,
        body = reason.body,
    )

    /**
     * A missing reason stays null, while the availability flag is always copied.
     */
    private fun mapCostInfo(orderAvailability: OrderAvailabilityResponse) = app.tariff3.OrderAvailability(
        available = orderAvailability.isAvailable,
        reason = orderAvailability.reason?.let { mapTariffZone(it) }
    )
}
