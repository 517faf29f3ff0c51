package order.response

import kotlinx.serialization.Serializable

/** Where a car is being searched for (`search`): the point and radius. */
@Serializable
class SearchResponse(
    val lat: Double? = null,
    val lon: Double? = null,
    val radius: Double? = null,
)
