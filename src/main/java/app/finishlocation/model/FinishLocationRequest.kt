package app.finishlocation.model

/**
 * The finish place that the force-finish screen sends: the pin's point (longitude, latitude) and the address found for
 * it. FinishLocationRepositoryImpl maps it to the server's request.
 */
class FinishLocationRequest(val feature: Feature) {

    class Feature(val point: Point, val properties: Properties) {

        class Point(val coordinates: List<Double>)

        class Properties(
            val address: String,
            val city: String,
            val country: String,
            val region: String,
            val name: String
        )
    }
}
