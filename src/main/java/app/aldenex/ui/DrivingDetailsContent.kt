/*
 * Lays out a loaded trip as a scrolling column of cards, with the lost benefit's details sheet
 * drawn over it while the state marks the sheet visible. Taps leave through callbacks. The block's
 * expand and action go to onDetailsClick and onBenefitClick. Its info icon goes to onLinkClick
 * with a fixed event name, and links inside the sheet go to onTextClick.
 */
package app.aldenex.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.trip.UiDrivingDetails
import dalrodex.today.R
import dalrodex.today.feature.aldenex.AldeNexState
import garmetor.GarmeTorBlock
import garmetor.GarmeTorDetailsBottomSheet
import kit.Text
import ui.theme.CitydriveTheme as AppTheme

/**
 * A loaded trip: its car, where and when it started and finished, the receipt's rows (title left, value right,
 * in the colours the server names), the service fee line and the lost benefit with its details' sheet.
 */
@Composable
internal fun DrivingDetailsContent(
    state: AldeNexState.Content,
    onDetailsClick: () -> Unit,
    onBenefitClick: () -> Unit,
    onDismissClick: () -> Unit,
    onLinkClick: (id: String, url: String) -> Unit,
    onTextClick: (id: String) -> Unit,
) {
    val details = state.drivingDetails
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Card { DrivingDetailsCarItem(details.car) }
        // Start and finish share one card, and the finish gets top padding to keep the two entries
        // apart.
        Card {
            DrivingDetailsLocationItem(stringResource(R.string.aldenex_start), details.startLocation, details.startDate)
            DrivingDetailsLocationItem(
                stringResource(R.string.aldenex_finish), details.finishLocation, details.finishDate,
                Modifier.padding(top = 12.dp),
            )
        }
        Card {
            // The title takes weight 1f, so a long title wraps within the space left over while
            // the value keeps its natural width at the right edge.
            details.receiptDetails.forEach { row ->
                Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                    ReceiptText(row.title, Modifier.weight(1f))
                    ReceiptText(row.value)
                }
            }
        }
        // The service fee line sits outside any card and is drawn only when the trip has one.
        details.serviceFeeInfo?.let { ReceiptText(it) }
        // The lost benefit: a tap opens or closes its rows, its info icon opens its details' sheet, its button a link.
        details.garmeTor?.let { garmeTor ->
            GarmeTorBlock(
                model = garmeTor,
                onExpandClick = onDetailsClick,
                onActionClick = onBenefitClick,
                onInfoClick = { link, _ -> onLinkClick(LOST_BENEFIT_ACTION_EVENT, link) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
    // The sheet needs both the visibility flag and details on the lost benefit. A flag set for a
    // trip without such details draws nothing.
    val sheetDetails = details.garmeTor?.details
    if (state.garmeTorDetailsBottomSheetVisible && sheetDetails != null) {
        GarmeTorDetailsBottomSheet(details = sheetDetails, onLinkClick = onTextClick, onDismiss = onDismissClick)
    }
}

/**
 * The event name that info-icon taps on the lost benefit pass to onLinkClick alongside the link.
 */
private const val LOST_BENEFIT_ACTION_EVENT = "tap_lost_benefit_action"

@Composable
private fun Card(content: @Composable () -> Unit) {
    // clip comes before background so the fill takes the 16dp rounded corners. The padding after
    // it insets the content inside the fill.
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(AppTheme.colors.background.primary).padding(16.dp),
    ) { content() }
}

@Composable
private fun ReceiptText(text: UiDrivingDetails.Text, modifier: Modifier = Modifier) {
    // Each receipt row takes its colour from the server's value through Color, so rows can differ
    // in colour.
    Text(text = text.value, modifier = modifier, color = Color(text.color), style = AppTheme.typography.body)
}
