/*
 * Renders the bottom status bar of the inspection camera screen as one row, with rent-mode
 * information on the left and controls on the right. InspectionStatusBar is the only public
 * composable here; it picks TimeText for booking and waiting, CostText for parking and the three
 * tariff modes, and draws nothing on the left for any other mode. The right side is either a
 * cancel-rent button or a help and flashlight pair. The bar keeps no state of its own: every value
 * comes from the CameraUiState.StatusBar passed in, and every click goes straight to the caller's
 * callbacks.
 */
package inspection.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import dalrodex.today.feature.inspection.CameraUiState
import dalrodex.today.feature.inspection.R
import ui.theme.CitydriveTheme as AppTheme
import uikit.AppText
import app.car.booking.RentMode
import flashlight.applyFlashlight

/**
 * When disabled, the button and its label are each drawn at half alpha, and the container switches
 * from the button colour to the primary background colour.
 */
@Composable
private fun CancelRentButton(onClick: () -> Unit, enabled: Boolean) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .sizeIn(minWidth = 100.dp)
            .alpha(if (enabled) 1.0f else 0.5f)
            .testTag("InspectionTestTags.INSPECTION_STATUS_BAR_CANCEL_RENT"),
        enabled = enabled,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.button.background,
            disabledContainerColor = AppTheme.colors.background.primary
        )
    ) {
        AppText(
            text = stringResource(R.string.inspection_cancel_rent),
            modifier = Modifier.alpha(if (enabled) 1.0f else 0.5f),
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
    }
}

/**
 * Shows the value in title style above a secondary line. Only that lower row is clickable, so
 * tapping the value itself does nothing.
 */
@Composable
private fun CostText(value: String, text: String, onClick: () -> Unit) {
    val verticalArrangement = Arrangement.Top
    val horizontalAlignment = Alignment.Start
    Column(verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment) {
        AppText(text = value, color = AppTheme.colors.text.primary, style = AppTheme.typography.title)
        val verticalAlignment = Alignment.CenterVertically
        Row(
            Modifier.clickable(onClick = onClick),
            verticalAlignment = verticalAlignment
        ) {
            AppText(text = text, color = AppTheme.colors.text.secondary, style = AppTheme.typography.body)
        }
    }
}

/**
 * A 44 dp square with zero content padding, so the icon sits centred. The container uses the
 * inverse background while the flash is on and the primary background while it is off.
 */
@Composable
private fun FlashLightButton(flashOn: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(12.dp)
    val colors = ButtonDefaults.buttonColors(
        containerColor = if (flashOn) {
            AppTheme.colors.background.inverse
        } else {
            AppTheme.colors.background.primary
        }
    )
    Button(
        onClick = onClick,
        modifier = Modifier
            .size(44.dp)
            .testTag("InspectionTestTags.INSPECTION_STATUS_BAR_FLASH_BUTTON"),
        shape = shape,
        colors = colors,
        contentPadding = PaddingValues(0.dp)
    ) {
        // Icon tint is the inverse of the container colour
        Icon(
            painterResource(uikit.R.drawable.ic_flashlight),
            null,
            Modifier.align(Alignment.CenterVertically),
            if (flashOn) {
                AppTheme.colors.background.primary
            } else {
                AppTheme.colors.background.inverse
            }
        )
    }
}

/**
 * Uses the same 44 dp size, 12 dp corners and zero padding as the flashlight button, so the two
 * line up side by side.
 */
@Composable
private fun HelpButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .size(44.dp)
            .testTag("InspectionTestTags.INSPECTION_STATUS_BAR_HELP_BUTTON"),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.background.primary),
        contentPadding = PaddingValues(0.dp),
        content = InspectionStatusBarSingletons.iconLambda
    )
}

@Composable
fun InspectionStatusBar(
    state: CameraUiState.StatusBar,
    onCostClick: () -> Unit,
    onFlashLightClick: () -> Unit,
    onHelpClick: () -> Unit,
    modifier: Modifier = Modifier,
    onCancelRentClick: (() -> Unit)? = null,
    cancelRentEnabled: Boolean = false,
) {
    val horizontalArrangement = Arrangement.SpaceBetween
    val verticalAlignment = Alignment.CenterVertically
    // SpaceBetween pushes the info column to the start edge and the controls to the end edge. The
    // padding is 20 dp on each side, 4 dp on top and 22 dp at the bottom.
    Row(
        modifier
            .fillMaxWidth()
            .padding(20.dp, 4.dp, 20.dp, 22.dp),
        horizontalArrangement,
        verticalAlignment
    ) {
        val verticalArrangement = Arrangement.Top
        val horizontalAlignment = Alignment.Start
        Column(verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment) {
            // Booking and waiting show a countdown. Parking and the tariff modes show state.code
            // as the headline, with a cost line that calls onCostClick when tapped.
            when (state.mode) {
                RentMode.BOOKING -> {
                    TimeText(state.timeMillis, stringResource(R.string.inspection_booking))
                }
                RentMode.WAITING -> {
                    TimeText(state.timeMillis, stringResource(R.string.inspection_waiting))
                }
                RentMode.PARKING -> {
                    // The parking cost and the minute tariff are substituted into their format
                    // strings. The package and fix tariff labels take no argument.
                    CostText(
                        state.code.toString(),
                        stringResource(R.string.inspection_parking_cost, state.parkingCost),
                        onCostClick
                    )
                }
                RentMode.MINUTE_TARIFF -> {
                    CostText(
                        state.code.toString(),
                        stringResource(R.string.inspection_minute_tariff, state.minuteTariff),
                        onCostClick
                    )
                }
                RentMode.PACKAGE_TARIFF -> {
                    CostText(
                        state.code.toString(),
                        stringResource(R.string.inspection_package_tariff),
                        onCostClick
                    )
                }
                RentMode.FIX_TARIFF -> {
                    CostText(
                        state.code.toString(),
                        stringResource(R.string.inspection_fix_tariff),
                        onCostClick
                    )
                }
                else -> {}
            }
        }
        when {
            // The branch is chosen only by whether a cancel callback was given, not by
            // cancelRentEnabled. A disabled cancel button therefore still replaces the help and
            // flashlight buttons, and cancelRentEnabled has no effect when the callback is null.
            onCancelRentClick != null -> {
                CancelRentButton(onCancelRentClick, cancelRentEnabled)
            }
            else -> {
                Row {
                    val flashlightOn = state.flashlightOn
                    HelpButton(onHelpClick)
                    Spacer(Modifier.width(8.dp))
                    FlashLightButton(flashlightOn, onFlashLightClick)
                    // The same flashlightOn value drives both the button colours and this call, so
                    // the two stay in step. The call runs during composition, each time this Row
                    // recomposes, and is never made while the cancel-rent branch is shown.
                    applyFlashlight(LocalContext.current, flashlightOn)
                }
            }
        }
    }
}

/**
 * Shows the remaining time as minutes and seconds in a colour that reflects urgency, with the mode
 * label underneath.
 */
@Composable
private fun TimeText(time: Duration, label: String) {
    val locale = Locale.getDefault()
    // The minutes field holds the total whole minutes, independent of the time zone, so durations
    // of an hour or more do not wrap, e.g. 3 725 000 ms shows as "62:05".
    val format = String.format(locale, "%02d:%02d", time.inWholeMinutes, time.inWholeSeconds % 60)
    // The colour warns as the remaining time runs low
    val color = if (time > 180.seconds) {
        // More than 180 seconds, for example 200 s, uses the positive text colour.
        AppTheme.colors.text.positive
    } else {
        // From just over 90 s up to exactly 180 s, the fixed amber colour is used. For example,
        // 180 s fails the first test but passes this one.
        if (time > 90.seconds) {
            Color(0xFFFFC100)
        } else {
            // 90 seconds or less, including zero, uses the negative text colour.
            AppTheme.colors.text.negative
        }
    }

    val verticalArrangement = Arrangement.Top
    val horizontalAlignment = Alignment.Start
    // The formatted time is placed above the label, both aligned to the start edge.
    Column(verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment) {
        AppText(text = format, color = color, style = AppTheme.typography.title)
        AppText(text = label, color = AppTheme.colors.text.secondary, style = AppTheme.typography.body)
    }
}
