/*
 * Implements the repository by turning the app's finish-location request into the API model,
 * sending it with the order id, and reducing the reply to one flag. The request is translated
 * top-down: mapRequest calls mapFeature, which builds the geometry through mapPoint and the
 * properties through mapProperties. No state is kept between calls.
 */
package app.finishlocation

import finishlocation.model.FinishLocationRequest as FinishLocationApiRequest
import finishlocation.model.FinishLocationOrderFinishInfoResponse as FinishLocationApiResponse
import api.orders.OrderFinishLocationApi
import app.finishlocation.model.FinishLocationRequest
import app.finishlocation.model.FinishLocationResponse

class FinishLocationRepositoryImpl(
    private val finishLocationService: OrderFinishLocationApi,
) : FinishLocationRepository {

    /**
     * Keeps only finishOrderAvailable from the API reply.
     */
    private fun mapResponse(response: FinishLocationApiResponse): FinishLocationResponse {
        return FinishLocationResponse(response.finishOrderAvailable)
    }

    /**
     * The coordinates pass through unchanged. The geometry type is fixed to the GeoJSON-style
     * literal "Point".
     */
    private fun mapPoint(point: FinishLocationRequest.Feature.Point): FinishLocationApiRequest.Point.Geometry {
        return FinishLocationApiRequest.Point.Geometry(
            type = "Point",
            point.coordinates
        )
    }

    /**
     * The arguments are positional, so their order must match the API Properties parameter order.
     * Otherwise values land in the wrong fields.
     */
    private fun mapProperties(properties: FinishLocationRequest.Feature.Properties): FinishLocationApiRequest.Point.Properties {
        return FinishLocationApiRequest.Point.Properties(
            properties.address,
            properties.city,
            properties.country,
            properties.region,
            properties.name
        )
    }

    /**
     * Wraps the geometry and properties under the fixed type "Feature".
     */
    private fun mapFeature(feature: FinishLocationRequest.Feature): FinishLocationApiRequest.Point {
        return FinishLocationApiRequest.Point(
            type = "Feature",
            mapPoint(feature.point),
            mapProperties(feature.properties)
        )
    }

    private fun mapRequest(request: FinishLocationRequest): FinishLocationApiRequest {
        // The first FinishLocationApiRequest argument is always false here; every request carries exactly one
        // feature.
        return FinishLocationApiRequest(false, mapFeature(request.feature))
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
