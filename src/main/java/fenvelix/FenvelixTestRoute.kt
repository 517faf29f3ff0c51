package fenvelix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The alcohol test's web page, opened from the agreement sheet with the flow's car, offer, tariff and page. */
@Serializable
@SerialName("dalrodex.today.feature.fenvelix.FenvelixTestRoute")
class FenvelixTestRoute(
    val carId: String,
    val offerId: String?,
    val tariffId: String?,
    val url: String
)
