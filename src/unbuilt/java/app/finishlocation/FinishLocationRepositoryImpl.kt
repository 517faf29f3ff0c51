package app.finishlocation

import api.finishlocation.Addon
import api.finishlocation.FinishLocationApiResponse
import api.orders.OrderFinishLocationApi
import app.finishlocation.model.FinishLocationRequest
import app.finishlocation.model.FinishLocationResponse

class FinishLocationRepositoryImpl(
    private val finishLocationService: OrderFinishLocationApi,
) : FinishLocationRepository {

    private fun mapResponse(response: FinishLocationApiResponse): FinishLocationResponse {
        return FinishLocationResponse(response.orderId)
    }

    private fun mapPoint(point: FinishLocationRequest.Feature.Point): Addon.Feature.Point {
        // Type strings "Point" and "Feature" are fixed here, so callers cannot set them.
        return Addon.Feature.Point(
            type = "Point",
            point.coordinates
        )
    }

    private fun mapProperties(properties: FinishLocationRequest.Feature.Properties): Addon.Feature.Properties {
        return Addon.Feature.Properties(
            properties.orderId,
            properties.startedAt,
            properties.amount,
            properties.endedAt,
            properties.duration
        )
    }

    private fun mapFeature(feature: FinishLocationRequest.Feature): Addon.Feature {
        return Addon.Feature(
            type = "Feature",
            mapPoint(feature.point),
            mapProperties(feature.properties)
        )
    }

    private fun mapRequest(request: FinishLocationRequest): Addon {
        // The first Addon argument is always false here; every request carries exactly one
        // feature.
        return Addon(false, mapFeature(request.feature))
    }

    override suspend fun sendLocation(
        orderId: String,
        finishLocation: FinishLocationRequest
    ): Result<FinishLocationResponse> {
        // The order id goes to the call separately; the one inside the request properties is
        // copied into the body unchanged, so both should match.
        val response = finishLocationService.finishLocation(orderId, mapRequest(finishLocation))
        // A failed call passes through unchanged; only a success is mapped, keeping just the order
        // id.
        return response.map { mapResponse(it) }
    }
}
