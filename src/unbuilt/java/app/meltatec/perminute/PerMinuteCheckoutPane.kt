package app.meltatec.perminute

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.DragHandle
import mivolia.BookingParams
import mivolia.MeltaTecGraphRoute
import checkout.Checkout
import app.ids.i0_2
import meltatec.minute.MinuteHeader
import links.LinkOpener
import payment.LoyaltyFeature.LoyaltyDetails
import payment.PaymentMethod
import app.ui.state.ProhibitionState
import strings.Strings
import ui.theme.CitydriveTheme as AppTheme
import ui.snackbar.SnackbarMessage

@Composable
fun PerMinuteCheckoutPane(
    navController: i0_2,
    onSnackbar: (SnackbarMessage) -> Unit,
    onCheckout: (String) -> Unit,
    onConfirmPayment: (String, PaymentMethod?) -> Unit,
    onBookingFailed: () -> Unit,
    onCancel: (String) -> Unit,
    onTripResult: (LoyaltyDetails) -> Unit,
    onPaymentMethodChanged: (String) -> Unit,
    onReservationNoteChanged: (String, String) -> Unit,
    onPromoCodeChanged: (String) -> Unit,
    onBookNavigate: (BookingParams) -> Unit,
    viewModel: PerMinuteCheckoutViewModel = hiltViewModel(),
) {
    // Keyed on Unit, so overview data loads once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.initOverviewData() }
    // ViewModelDisposable is returned as the dispose result of this effect, tied to the pane
    // leaving composition.
    DisposableEffect(Unit) { ViewModelDisposable(viewModel) }

    // rememberUpdatedState keeps the effects below calling the latest callbacks without restarting
    // them when the caller passes new lambdas.
    val currentOnSnackbar by rememberUpdatedState(onSnackbar)
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value

    PerMinuteCheckoutContent(
        uiState = uiState,
        onCheckoutClicked = {
            viewModel.onCheckoutClicked()
            onCheckout(uiState.carModelId)
        },
        onConfirmPayment = {
            val carModelId = uiState.carModelId
            val selectedId = (uiState.paymentState as? ProhibitionState.Content)?.selectedPaymentId
            onConfirmPayment(carModelId, selectedId)
            viewModel.onConfirmedPayment()
        },
        onBookingFailed = {
            onBookingFailed.invoke()
            viewModel.onBookingFailed()
        },
        onCancelClicked = {
            viewModel.onCancelClicked()
            onCancel(uiState.carModelId)
        },
        onTripResultShown = {
            uiState.tripResult?.let { result ->
                onTripResult(result)
            }
        },
        onPaymentMethodChanged = onPaymentMethodChanged,
        onRadarDismissed = { viewModel.onRadarDismissed() },
        onConsentToggled = { selected ->
            if (selected && !uiState.isTripResultShown) {
                uiState.tripResult?.let { result ->
                    onTripResult(result)
                }
            }
            viewModel.setConsent(selected)
        },
        onPaneDisposed = { viewModel.onPaneDisposed() },
    )

    val context = LocalContext.current
    // Shows the error as a snackbar and leaves the pane
    LaunchedEffect(uiState.error) {
        if (uiState.error != null) {
            currentOnSnackbar(SnackbarMessage(uiState.error, context))
            // The error is shown before leaving the pane; navController is i0_2 and S() is called
            // as given, with no other effect of it shown here.
            navController.S()
        }
    }
    CyviRioUrlEffect(uiState.cyviRioFenvelixChallengeUrl, viewModel::clearCyviRioUrl)
    RadarDisabledSnackbarEffect(
        showRadarSnackbar = uiState.showRadarSnackbar,
        onSnackbar = currentOnSnackbar,
        onRadarNavigate = viewModel::clearRadarSnackbar,
    )
    // The reservation note callback receives the car model id with the URL before the view model
    // is told, so the pending URL is consumed after the handoff.
    FenvelixNavigateEffect(
        fenvelixUrl = uiState.pendingFenvelixUrl,
        onNavigate = { url ->
            onReservationNoteChanged(uiState.carModelId, url)
            viewModel.onReservationNoteChanged()
        },
    )
    // The forbidden time string is passed to the promo code callback, then the view model is told.
    OnForbiddenTimeNavigateEffect(
        forbiddenTime = uiState.forbiddenTime,
        onNavigate = { time ->
            onPromoCodeChanged(time)
            viewModel.onPromoCodeChanged()
        },
    )
    OnBookLaunchedEffect(
        bookingParams = uiState.bookingParams,
        onBookNavigate = { params ->
            onBookNavigate(params)
            // Pops the back stack up to and including the car preview graph
            navController.U(MeltaTecGraphRoute::class, true, false)
            viewModel.onBookNavigated()
        },
    )
}

@Composable
fun OnForbiddenTimeNavigateEffect(
    forbiddenTime: String?,
    onNavigate: (String) -> Unit,
) {
    val currentOnNavigate by rememberUpdatedState(onNavigate)
    // Runs once per distinct non-null time; null means nothing pending.
    LaunchedEffect(forbiddenTime) {
        forbiddenTime?.let { time ->
            currentOnNavigate(time)
        }
    }
}

@Composable
private fun PerMinuteCheckoutContent(
    uiState: PerMinuteCheckoutUiState,
    onCheckoutClicked: () -> Unit,
    onConfirmPayment: () -> Unit,
    onBookingFailed: () -> Unit,
    onCancelClicked: () -> Unit,
    onTripResultShown: () -> Unit,
    onPaymentMethodChanged: (String) -> Unit,
    onRadarDismissed: () -> Unit,
    onConsentToggled: (Boolean) -> Unit,
    onPaneDisposed: () -> Unit,
) {
    Column(
        modifier = Modifier.background(AppTheme.colors.backgrounds.screen),
    ) {
        Column(
            modifier =
            Modifier.background(
                AppTheme.colors.backgrounds.sheet,
                RoundedCornerShape(16.dp, 16.dp, 16.dp, 16.dp),
            ),
        ) {
            DragHandle()

            MinuteHeader(uiState.headerState, onCheckoutClicked)
        }

        Spacer(modifier = Modifier.height(8.dp))

        Checkout(
            uiState.paymentState,
            uiState.paymentLevel,
            uiState.smsPaymentState,
            uiState.checkoutState,
            uiState.paymentOptions,
            uiState.offer,
            onConfirmPayment,
            onBookingFailed,
            onCancelClicked,
            onTripResultShown,
            onPaymentMethodChanged,
            onRadarDismissed,
            onConsentToggled,
            onPaneDisposed,
        )
    }
}

@Composable
fun RadarDisabledSnackbarEffect(
    showRadarSnackbar: Boolean,
    onSnackbar: (SnackbarMessage) -> Unit,
    onRadarNavigate: () -> Unit,
) {
    val currentRadarNavigate by rememberUpdatedState(onRadarNavigate)
    val currentOnSnackbar by rememberUpdatedState(onSnackbar)
    val title = stringResource(Strings.radarDisabledTitle)
    val message = stringResource(Strings.radarDisabledMessage)
    // Keyed on the flag, so the snackbar shows once per false-to-true change; calling
    // currentRadarNavigate afterwards lets the view model reset the flag so a later true fires
    // again.
    LaunchedEffect(showRadarSnackbar) {
        if (showRadarSnackbar) {
            currentOnSnackbar(
                SnackbarMessage(
                    SnackbarMessage.SnackbarType.NEUTRAL,
                    message,
                    title,
                ),
            )
            currentRadarNavigate()
        }
    }
}

@Composable
fun CyviRioUrlEffect(
    uri: Uri?,
    onCyviRioUrlCleared: () -> Unit,
) {
    val currentOnCleared by rememberUpdatedState(onCyviRioUrlCleared)
    val context = LocalContext.current
    LaunchedEffect(uri) {
        // The clear callback runs even when opening the link throws, because runCatching swallows
        // the failure; otherwise the same Uri would stay in state and never be cleared.
        uri?.let { url ->
            runCatching { LinkOpener.open(url, context) }
            currentOnCleared()
        }
    }
}

@Composable
fun FenvelixNavigateEffect(
    fenvelixUrl: String?,
    onNavigate: (String) -> Unit,
) {
    val currentOnNavigate by rememberUpdatedState(onNavigate)
    LaunchedEffect(fenvelixUrl) {
        fenvelixUrl?.let { url ->
            currentOnNavigate(url)
        }
    }
}

@Composable
fun OnBookLaunchedEffect(
    bookingParams: BookingParams?,
    onBookNavigate: (BookingParams) -> Unit,
) {
    val currentOnBookNavigate by rememberUpdatedState(onBookNavigate)
    // A null bookingParams does nothing; the same non-null value does not refire until the key
    // changes, for example after onBookNavigated clears it.
    LaunchedEffect(bookingParams) {
        bookingParams?.let { params ->
            currentOnBookNavigate(params)
        }
    }
}
