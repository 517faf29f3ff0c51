package app.timepicker

import androidx.navigation.NavController
import java.time.OffsetDateTime
import kotlin.time.Duration
import kotlinx.serialization.json.Json

internal fun NavController.navigateToRadarSearchTimeBottomSheet(
    searchTimeDuration: Duration?,
    searchStartDay: StartDay?,
    searchTime: OffsetDateTime?
) {
    val params = RadarSearchTimeBottomSheetDestination.Params(
        searchTimeDuration = searchTimeDuration,
        searchStartDay = searchStartDay,
        searchTime = searchTime,
    )
    val encodedParams = Json.encodeToString(params)
    // The JSON goes into the route without URL encoding. parseParams URL-decodes it before
    // parsing.
    navigate("RadarSearchTimeBottomSheet/$encodedParams")
}
