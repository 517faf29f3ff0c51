/*
 * Holds composable lambdas for a radar bottom sheet: a slider thumb and track drawn in theme
 * colors, a neutral circle, two row labels, and private lambdas that render
 * RadarBottomSheetContent and ButtonRow with fixed sample data and empty callbacks. The track
 * reads SliderState.value while drawing, so it follows the slider as it moves.
 */
package app.radar.sheet

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import items.RadarItemsData
import org.jetbrains.compose.resources.stringResource
import timing.DateRange
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.radar.RadarResources
import dalrodex.today.feature.radar.RadarUiState
import java.time.OffsetDateTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Each lambda is a val on an object, so every access returns the same instance.
 */
object RadarBottomSheetContentLambdas {

    // Slider thumb: a small filled circle.
    val headerSpacerLambda: @Composable (SliderState) -> Unit = {
        Spacer(Modifier.size(18.dp).background(AppTheme.colors.brand.main, CircleShape))
    }

    // Slider track: full-width background with the filled part proportional to the value.
    val dividerTextLambda: @Composable (SliderState) -> Unit = { state ->
        val border = AppTheme.colors.brand.main
        val accent = AppTheme.colors.brand.soft
        Canvas(Modifier.fillMaxWidth().height(4.dp)) {
            // The soft background is drawn first so the filled part, drawn next, paints over it;
            // swapping the two calls would hide the fill.
            drawRoundRect(accent, cornerRadius = CornerRadius(10f, 10f))
            val cornerRadius = CornerRadius(10f, 10f)
            // Fill width is width / 25 × value, so a value of 25 fills the whole track: on a 250
            // px track, value 10 gives 10 × 10 = 100 px.
            drawRoundRect(
                border,
                size = Size(size.width / 25f * state.value, size.height),
                cornerRadius = cornerRadius
            )
        }
    }

    /**
     * Same circle style as the thumb, but 28 dp, neutral-colored and without a slider parameter.
     */
    val spacerLambda28: @Composable () -> Unit = {
        Spacer(Modifier.size(28.dp).background(AppTheme.colors.neutral.main, CircleShape))
    }

    /**
     * RowScope receiver lets this be passed where a row-content slot is expected; the label comes
     * from RadarResources.
     */
    val iconLambdaA: @Composable RowScope.() -> Unit = {
        Text(stringResource(RadarResources.primaryActionLabel), color = AppTheme.colors.text.primary)
    }

    val iconLambdaB: @Composable RowScope.() -> Unit = {
        Text(stringResource(RadarResources.secondaryActionLabel), color = AppTheme.colors.text.primary)
    }

    /**
     * Sample with no items, one name and an 850000-minute search time; OffsetDateTime.now() is
     * read again on each recomposition.
     */
    private val todaySheetLambda: @Composable () -> Unit = {
        val itemsData = RadarItemsData(emptyList(), listOf("New Pro Max Cherry Tiggo 11"))
        val searchTime = RadarUiState.SearchTime(
            850000.toDuration(DurationUnit.MINUTES),
            DateRange.IN_TWO_DAYS,
            OffsetDateTime.now(),
            false
        )
        RadarBottomSheetContent(
            5, true, false, itemsData, false, true, true,
            {}, {}, searchTime, {}, {}, {}, {}, {}, {}, {}
        )
    }

    /**
     * Passes null for the search time, with one item and two names.
     */
    private val ladaSheetLambda: @Composable () -> Unit = {
        val itemsData = RadarItemsData(
            listOf(RadarItemsData.Item("transponder", "Транспондер")),
            listOf("Lada", "Lada Sedan")
        )
        RadarBottomSheetContent(
            5, false, true, itemsData, true, true, false,
            {}, {}, null, {}, {}, {}, {}, {}, {}, {}
        )
    }

    /**
     * Sample with one item, no names and a 45-minute search time over DateRange.TODAY.
     */
    private val transponderSheetLambda: @Composable () -> Unit = {
        val itemsData = RadarItemsData(
            listOf(RadarItemsData.Item("еransponder", "Транспондер")),
            emptyList()
        )
        val searchTime = RadarUiState.SearchTime(
            45.toDuration(DurationUnit.MINUTES),
            DateRange.TODAY,
            OffsetDateTime.now(),
            true
        )
        RadarBottomSheetContent(
            5, false, false, itemsData, true, true, true,
            {}, {}, searchTime, {}, {}, {}, {}, {}, {}, {}
        )
    }

    /**
     * Renders ButtonRow alone with no-op click handlers.
     */
    private val buttonRowLambda: @Composable () -> Unit = {
        ButtonRow({}, {})
    }
}
