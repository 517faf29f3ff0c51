/*
 * Declares the sheet's route and its JSON parameters, and reads them back from saved state.
 */
package app.timepicker

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import java.time.OffsetDateTime
import kotlin.time.Duration
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

internal data object RadarSearchTimeBottomSheetDestination {

    val ROUTE = "RadarSearchTimeBottomSheet/{PARAMS}"

    @Serializable
    data class Params(
        val searchTimeDuration: Duration?,
        val searchStartDay: StartDay?,
        @Serializable(with = OffsetDateTimeSerializer::class)
        val searchTime: OffsetDateTime?,
    )

    internal fun parseParams(savedStateHandle: SavedStateHandle): Params? {
        /**
         * Decoding "PARAMS" leaves it unchanged, so this is the plain argument name from ROUTE.
         */
        val paramsString = savedStateHandle.get<String>(Uri.decode("PARAMS")) ?: return null
        /**
         * A missing or blank argument gives null, so the view model uses its defaults.
         */
        if (paramsString.isBlank()) return null
        /**
         * Malformed JSON makes decodeFromString throw.
         */
        return Json.decodeFromString<Params>(Uri.decode(paramsString))
    }
}
