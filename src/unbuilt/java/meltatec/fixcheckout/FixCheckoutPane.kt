package meltatec.fixcheckout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.meltatec.perminute.FenvelixNavigateEffect
import app.meltatec.perminute.BookNavigateEffect
import app.meltatec.perminute.CyviRioUrlEffect
import app.meltatec.perminute.RadarDisabledSnackbarEffect
import app.meltatec.perminute.SearchNavigateEffect
import app.ui.state.PaymentMethod
import meltatec.components.fix.FixCheckoutError
import meltatec.components.fix.FixCheckoutHeader
import meltatec.fixcheckout.content.ProhibitionStateContent
import app.ui.state.ProhibitionState
import mivolia.BookingParams
import mivolia.MeltaTecGraphRoute
import checkout.PaymentState
import payment.LoyaltyFeature
import app.compose.DragHandle
import ui.snackbar.SnackbarMessage
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun FixCheckoutPane(
    appNavController: NavController,
    onBackClick: () -> Unit,
    onResultReceived: (SnackbarMessage) -> Unit,
    onSelectionChanged: (String, String?) -> Unit,
    onCheckoutClick: (String) -> Unit,
    onCloseWithValue: (String, PaymentMethod?) -> Unit,
    onDismiss: () -> Unit,
    onRetryClick: (String) -> Unit,
    onRadarToggle: (LoyaltyFeature.LoyaltyDetails) -> Unit,
    onTextChanged: (String) -> Unit,
    onSearchSubmittedAll: (String, String, String) -> Unit,
    onSearchSubmitted: (String) -> Unit,
    onNavigateToTarget: (BookingParams) -> Unit,
    viewModel: FixCheckoutViewModel = hiltViewModel(),
) {
    // Keyed on Unit, so onPaneReady runs once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.onPaneReady() }

    // onPaneDisposed is paired with onPaneReady and runs when the pane leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.onPaneDisposed()
        }
    }

    // Holding the latest callback lets the error effect below call the current onResultReceived
    // without being restarted when the caller passes a new lambda.
    val snackbarClb by rememberUpdatedState(onResultReceived)
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value

    FixCheckoutContent(
        state = uiState,
        onBackClick = onBackClick,
        onCheckoutClick = {
            onCheckoutClick(uiState.carId)
            viewModel.trackMelleVioNext()
        },
        onSelectionChanged = {
            val prohibitionName = (uiState.prohibitionState as? ProhibitionState.Content)?.name
            onSelectionChanged(uiState.carId, prohibitionName)
        },
        onRetryClick = {
            onRetryClick(uiState.carId)
            viewModel.trackMelleVioCancel()
        },
        onCloseWithValue = {
            viewModel.trackMelleVioStart()

            val paymentContent = uiState.paymentState as? PaymentState.Content
            onCloseWithValue(uiState.carId, paymentContent?.paymentMethod)
        },
        onDismiss = {
            onDismiss()
            viewModel.trackMelleVioFinish()
        },
        onResultReceived = { uiState.loyaltyDetails?.let { onRadarToggle(it) } },
        onTextChanged = onTextChanged,
        onBackPressed = { viewModel.resetSyrovel() },
        onRadarToggle = { radarState ->
            viewModel.trackLoyaltyToggle(radarState)
            viewModel.toggleLoyalty(radarState)

            if (radarState && !uiState.isLoyaltySecondaryActivation) {
                // The details are forwarded only when loyalty is switched on and this is not a
                // secondary activation. If loyaltyDetails is null, nothing is forwarded.
                uiState.loyaltyDetails?.let { onRadarToggle(it) }
            }
        },
        onDismissRadar = { viewModel.bookCar() },
    )

    CyviRioUrlEffect(
        url = uiState.cyviRioUrl,
        onHandled = viewModel::clearCyviRioUrl,
    )

    RadarDisabledSnackbarEffect(
        show = uiState.showRadarSnackbar,
        resultSnackbarClb = snackbarClb,
        onHandled = viewModel::clearRadarSnackbar,
    )

    SearchNavigateEffect(uiState.searchUrl) {
        // carId and offerId are read from the uiState of the most recent composition, together
        // with the URL the effect delivers.
        onSearchSubmittedAll(uiState.carId, uiState.offerId, it)

        viewModel.clearWarning()
    }

    FenvelixNavigateEffect(
        url = uiState.fenvelixUrl,
        onHandled = {
            onSearchSubmitted(it)

            viewModel.clearPaymentError()
        },
    )

    BookNavigateEffect(
        params = uiState.bookingParams,
        onHandled = {
            onNavigateToTarget(it)
            appNavController.popBackStack<MeltaTecGraphRoute>(inclusive = true)

            viewModel.clearSelectedAddress()
        },
    )

    val context = LocalContext.current
    // Keyed on the error value, so it runs again only when the error changes. The same non-null
    // error arriving twice shows one snackbar and pops once. A null error does nothing.
    LaunchedEffect(uiState.error) {
        if (uiState.error != null) {
            snackbarClb(SnackbarMessage(uiState.error, context))
            // After the message is shown, the pane leaves the screen by popping the current back
            // stack entry.
            appNavController.popBackStack()
        }
    }
}

@Composable
private fun FixCheckoutContent(
    state: FixCheckoutUiState,
    onBackClick: () -> Unit,
    onCheckoutClick: () -> Unit,
    onSelectionChanged: () -> Unit,
    onRetryClick: () -> Unit,
    onCloseWithValue: () -> Unit,
    onDismiss: () -> Unit,
    onResultReceived: () -> Unit,
    onTextChanged: (String) -> Unit,
    onBackPressed: () -> Unit,
    onRadarToggle: (Boolean) -> Unit,
    onDismissRadar: () -> Unit,
) {
    Box(Modifier.background(AppTheme.colors.background.screen)) {
        // Without priceState there is no header, and the card below is not offset.
        if (state.priceState != null) {
            // parseColor throws IllegalArgumentException for a string it cannot parse. A null
            // backgroundColor passes null instead.
            PaidAreaHeader(
                state.priceState.title,
                state.priceState.backgroundColor?.let { Color(android.graphics.Color.parseColor(it)) },
                Modifier.align(Alignment.TopCenter),
            )
        }

        Column {
            // The card is shifted down so the header above stays visible
            Column(
                Modifier
                    .offset(y = (if (state.priceState != null) 40 else 0).dp)
                    .background(AppTheme.colors.background.card, RoundedCornerShape(16.dp)),
            ) {
                DragHandle()

                Spacer(modifier = Modifier.height(4.dp))

                FixCheckoutHeader(
                    state.prohibitionState,
                    onBackClick,
                    onCheckoutClick,
                    onSelectionChanged,
                    Modifier.padding(horizontal = 20.dp),
                )

                Spacer(modifier = Modifier.height(24.dp))
            }

            when {
                // A non-null melleVioError replaces all of the tariff, payment and loyalty
                // content with the error view.
                state.melleVioError == null -> {
                    ProhibitionStateContent(
                        state.paymentState,
                        state.tariffState,
                        state.insuranceState,
                        state.loyaltyState,
                        state.bonusState,
                        state.totalState,
                        onCloseWithValue,
                        onDismiss,
                        onRetryClick,
                        onResultReceived,
                        onTextChanged,
                        onBackPressed,
                        onRadarToggle,
                        onDismissRadar,
                        Modifier
                            .padding(top = 8.dp)
                            .background(AppTheme.colors.background.card),
                    )
                }

                else -> {
                    FixCheckoutError(state.melleVioError)
                }
            }
        }
    }
}
