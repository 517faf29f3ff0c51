package app.finishlocation

import finishlocation.model.FinishLocationRequest as Addon
import finishlocation.model.FinishLocationOrderFinishInfoResponse as FinishLocationApiResponse
import api.orders.OrderFinishLocationApi
import app.finishlocation.model.FinishLocationRequest
import app.finishlocation.model.FinishLocationResponse

class FinishLocationRepositoryImpl(
    private val finishLocationService: OrderFinishLocationApi,
) : FinishLocationRepository {

    private fun mapResponse(response: FinishLocationApiResponse): FinishLocationResponse {
        return FinishLocationResponse(response.finishOrderAvailable)
    }

    private fun mapPoint(point: FinishLocationRequest.Feature.Point): Addon.Point.Geometry {
        // Type strings "Point" and "Feature" are fixed here, so callers cannot set them.
        return Addon.Point.Geometry(
            type = "Point",
            point.coordinates
        )
    }

    private fun mapProperties(properties: FinishLocationRequest.Feature.Properties): Addon.Point.Properties {
        return Addon.Point.Properties(
            properties.address,
            properties.city,
            properties.country,
            properties.region,
            properties.name
        )
    }

    private fun mapFeature(feature: FinishLocationRequest.Feature): Addon.Point {
        return Addon.Point(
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
        // The order id goes to the call separately.
        val response = finishLocationService.finishLocation(orderId, mapRequest(finishLocation))
        // A failed call passes through unchanged; only a success is mapped, keeping just whether the
        // order may be finished.
        return response.map { mapResponse(it) }
    }
}
