/*
 * Builds composable lambdas that each call inspectionStatusBar with a fixed
 * CameraUiState.StatusBar, plus a public icon lambda meant for a row. The status bar lambdas vary
 * only eta, leftRentStatus, isExtended, startTripAlert and, once, tariffPriceForReading. Every one
 * of them passes Money(10000) as walletBalance and Money(900) as tariffPricePerMinute. All four
 * callbacks are empty lambdas in every case, so clicks on these bars change nothing. Only
 * iconLambda is visible outside the object; the status bar lambdas are private.
 */
package inspection.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import kotlin.time.Duration.Companion.seconds
import money.Money
import app.car.booking.RentMode
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.inspection.CameraUiState
import dalrodex.today.feature.inspection.InspectionDrawables

// Composable lambdas of the inspection status bar: its icon and one status bar per rent mode.
@Suppress("unused")
internal object InspectionStatusBarSingletons {
    /**
     * BOOKING mode with a 30-second eta, not extended and with the start-trip alert shown; its
     * values serve as the baseline that the other bars change one or two fields of.
     */
    private val bookingStatusBar: @Composable () -> Unit = {
        inspectionStatusBar(
            camera = CameraUiState.StatusBar(
                eta = 30.seconds,
                walletBalance = Money(10000),
                tariffPricePerMinute = Money(900),
                tariffPriceForReading = Money(10),
                leftRentStatus = RentMode.BOOKING,
                isExtended = false,
            ),
            onBackClick = { },
            onAcceptClick = { },
            onRejectClick = { },
            onCopyClick = { },
            startTripAlert = true,
        )
    }

    /**
     * Same inputs as the booking bar except WAITING mode and an eta of 91 seconds, one second past
     * a minute and a half.
     */
    private val waitingStatusBar: @Composable () -> Unit = {
        inspectionStatusBar(
            camera = CameraUiState.StatusBar(
                eta = 91.seconds,
                walletBalance = Money(10000),
                tariffPricePerMinute = Money(900),
                tariffPriceForReading = Money(10),
                leftRentStatus = RentMode.WAITING,
                isExtended = false,
            ),
            onBackClick = { },
            onAcceptClick = { },
            onRejectClick = { },
            onCopyClick = { },
            startTripAlert = true,
        )
    }

    /**
     * The only lambda with isExtended set to true and the only one with startTripAlert false; its
     * eta of 181 seconds is three minutes and one second.
     */
    private val bookingExtendedStatusBar: @Composable () -> Unit = {
        inspectionStatusBar(
            camera = CameraUiState.StatusBar(
                eta = 181.seconds,
                walletBalance = Money(10000),
                tariffPricePerMinute = Money(900),
                tariffPriceForReading = Money(10),
                leftRentStatus = RentMode.BOOKING,
                isExtended = true,
            ),
            onBackClick = { },
            onAcceptClick = { },
            onRejectClick = { },
            onCopyClick = { },
            startTripAlert = false,
        )
    }

    /**
     * From this lambda to the last status bar the eta is always zero, so each later bar differs
     * only by rent mode and, for the minute tariff, reading price.
     */
    private val parkingStatusBar: @Composable () -> Unit = {
        inspectionStatusBar(
            camera = CameraUiState.StatusBar(
                eta = 0.seconds,
                walletBalance = Money(10000),
                tariffPricePerMinute = Money(900),
                tariffPriceForReading = Money(10),
                leftRentStatus = RentMode.PARKING,
                isExtended = false,
            ),
            onBackClick = { },
            onAcceptClick = { },
            onRejectClick = { },
            onCopyClick = { },
            startTripAlert = true,
        )
    }

    private val parkingSecondStatusBar: @Composable () -> Unit = {
        inspectionStatusBar(
            camera = CameraUiState.StatusBar(
                eta = 0.seconds,
                walletBalance = Money(10000),
                tariffPricePerMinute = Money(900),
                tariffPriceForReading = Money(10),
                leftRentStatus = RentMode.PARKING,
                isExtended = false,
            ),
            onBackClick = { },
            onAcceptClick = { },
            onRejectClick = { },
            onCopyClick = { },
            startTripAlert = true,
        )
    }

    /**
     * FIX_TARIFF rent mode with zero eta, no extension and the shared money values.
     */
    private val melleVioStatusBar: @Composable () -> Unit = {
        inspectionStatusBar(
            camera = CameraUiState.StatusBar(
                eta = 0.seconds,
                walletBalance = Money(10000),
                tariffPricePerMinute = Money(900),
                tariffPriceForReading = Money(10),
                leftRentStatus = RentMode.FIX_TARIFF,
                isExtended = false,
            ),
            onBackClick = { },
            onAcceptClick = { },
            onRejectClick = { },
            onCopyClick = { },
            startTripAlert = true,
        )
    }

    /**
     * PACKAGE_TARIFF rent mode; apart from the mode, all inputs match the FIX_TARIFF bar above.
     */
    private val packageTariffStatusBar: @Composable () -> Unit = {
        inspectionStatusBar(
            camera = CameraUiState.StatusBar(
                eta = 0.seconds,
                walletBalance = Money(10000),
                tariffPricePerMinute = Money(900),
                tariffPriceForReading = Money(10),
                leftRentStatus = RentMode.PACKAGE_TARIFF,
                isExtended = false,
            ),
            onBackClick = { },
            onAcceptClick = { },
            onRejectClick = { },
            onCopyClick = { },
            startTripAlert = true,
        )
    }

    /**
     * The only lambda whose tariffPriceForReading is not Money(10): it passes Money(100000), ten
     * thousand times the value the other bars use, while the other money inputs stay the same.
     */
    private val minuteTariffStatusBar: @Composable () -> Unit = {
        inspectionStatusBar(
            camera = CameraUiState.StatusBar(
                eta = 0.seconds,
                walletBalance = Money(10000),
                tariffPricePerMinute = Money(900),
                tariffPriceForReading = Money(100000),
                leftRentStatus = RentMode.MINUTE_TARIFF,
                isExtended = false,
            ),
            onBackClick = { },
            onAcceptClick = { },
            onRejectClick = { },
            onCopyClick = { },
            startTripAlert = true,
        )
    }

    /**
     * Typed with a RowScope receiver, so it can only be invoked inside a row;
     * align(Alignment.CenterVertically) is a RowScope modifier that centres the icon within the
     * row's height. A null contentDescription gives the icon no accessibility label, and the tint
     * is read from the theme's primary icon colour during composition.
     */
    val iconLambda: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(InspectionDrawables.statusBarIcon),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically),
            tint = AppTheme.colors.icon.primary,
        )
    }
}
