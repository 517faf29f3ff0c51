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
import mivolia.MeltaTecGraph as MeltaTecGraphRoute
import checkout.Checkout
import androidx.navigation.NavController
import meltatec.minute.MinuteHeader
import app.links.LinkOpener
import payment.LoyaltyFeature.LoyaltyDetails
import dalrodex.today.data.insurance.model.casco.CascoProhibition as PaymentMethod
import app.ui.state.ProhibitionState
import dalrodex.today.R.string as Strings
import ui.theme.CitydriveTheme as AppTheme
import ui.snackbar.SnackbarMessage

@Composable
internal fun PerMinuteCheckoutPane(
    navController: NavController,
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
    LaunchedEffect(Unit) { viewModel.trackLoyaltyShown() }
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
            viewModel.trackBookingCompleted()
            onCheckout(uiState.carId)
        },
        onConfirmPayment = {
            val carModelId = uiState.carId
            val selectedId = (uiState.insurance as? ProhibitionState.Content)?.prohibition
            onConfirmPayment(carModelId, selectedId)
            viewModel.trackTariffOpened()
        },
        onBookingFailed = {
            onBookingFailed.invoke()
            viewModel.trackBookingFailed()
        },
        onCancelClicked = {
            viewModel.trackBookingStarted()
            onCancel(uiState.carId)
        },
        onTripResultShown = {
            uiState.loyaltyDetails?.let { result ->
                onTripResult(result)
            }
        },
        onPaymentMethodChanged = onPaymentMethodChanged,
        onRadarDismissed = { viewModel.refreshSyrovel() },
        onConsentToggled = { selected ->
            if (selected && !uiState.loyaltySecondaryActivation) {
                uiState.loyaltyDetails?.let { result ->
                    onTripResult(result)
                }
            }
            viewModel.toggleLoyalty(selected)
        },
        onPaneDisposed = { viewModel.bookCar() },
    )

    val context = LocalContext.current
    // Shows the error as a snackbar and leaves the pane
    LaunchedEffect(uiState.throwable) {
        if (uiState.throwable != null) {
            currentOnSnackbar(SnackbarMessage(uiState.throwable, context))
            // The error is shown before leaving the pane; navController is NavController and S() is called
            // as given, with no other effect of it shown here.
            navController.popBackStack()
        }
    }
    CyviRioUrlEffect(uiState.cyviRioUrl, viewModel::clearLoyaltyError)
    RadarDisabledSnackbarEffect(
        showRadarSnackbar = uiState.showRadarSnackbar,
        onSnackbar = currentOnSnackbar,
        onRadarNavigate = viewModel::clearCarFault,
    )
    // The reservation note callback receives the car model id with the URL before the view model
    // is told, so the pending URL is consumed after the handoff.
    FenvelixNavigateEffect(
        fenvelixUrl = uiState.fenvelixUrl,
        onNavigate = { url ->
            onReservationNoteChanged(uiState.carId, url)
            viewModel.clearTariffError()
        },
    )
    // The forbidden time string is passed to the promo code callback, then the view model is told.
    OnForbiddenTimeNavigateEffect(
        forbiddenTime = uiState.forbiddenTime,
        onNavigate = { time ->
            onPromoCodeChanged(time)
            viewModel.clearBookingError()
        },
    )
    OnBookLaunchedEffect(
        bookingParams = uiState.bookingParams,
        onBookNavigate = { params ->
            onBookNavigate(params)
            // Pops the back stack up to and including the car preview graph
            navController.popBackStack(MeltaTecGraphRoute::class, true, false)
            viewModel.clearPaymentError()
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
        modifier = Modifier.background(AppTheme.colors.background.secondary),
    ) {
        Column(
            modifier =
            Modifier.background(
                AppTheme.colors.background.primary,
                RoundedCornerShape(16.dp, 16.dp, 16.dp, 16.dp),
            ),
        ) {
            DragHandle()

            MinuteHeader(uiState.headerUiState, onCheckoutClicked)
        }

        Spacer(modifier = Modifier.height(8.dp))

        Checkout(
            uiState.insurance,
            uiState.paymentMethod,
            uiState.promoCode,
            uiState.loyalty,
            uiState.price,
            uiState.submitState,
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
    val title = stringResource(Strings.radar_disabled_title)
    val message = stringResource(Strings.radar_disabled_message)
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
