/*
 * Renders a car checkout bottom pane and connects it to a Hilt-provided FixCheckoutViewModel.
 * FixCheckoutPane collects the view model's uiState, turns each user callback into navigation plus
 * tracking or view-model actions, and runs one-shot effects driven by state fields. Most of these
 * effects call a view-model clear or reset method right after navigating or showing a snackbar.
 * FixCheckoutContent only receives state and callbacks, and draws an optional header, an address
 * card, and either the checkout body or an error view.
 */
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
import app.meltatec.perminute.OnBookLaunchedEffect as BookNavigateEffect
import app.meltatec.perminute.CyviRioUrlEffect
import app.meltatec.perminute.RadarDisabledSnackbarEffect
import app.meltatec.perminute.OnForbiddenTimeNavigateEffect
import dalrodex.today.data.insurance.model.casco.CascoProhibition
import meltatec.components.fix.FixCheckoutError
import meltatec.components.fix.FixCheckoutHeader
import checkout.Checkout
import app.ui.state.ProhibitionState
import mivolia.BookingParams
import mivolia.MeltaTecGraph as MeltaTecGraphRoute
import meltatec.checkout.PreviewState
import payment.LoyaltyFeature
import app.compose.DragHandle
import ui.snackbar.SnackbarMessage
import ui.theme.CitydriveTheme as AppTheme
/**
 * Entry point of the pane: callers pass only navigation lambdas, and the view model defaults to
 * the Hilt instance scoped to the current navigation entry.
 */
@Composable
internal fun FixCheckoutPane(
    navController: NavController,
    onNavigateBack: () -> Unit,
    onShowSnackbar: (SnackbarMessage) -> Unit,
    onAddressClick: (String, String?) -> Unit,
    onMelleVioDetailsNavigate: (String) -> Unit,
    onInsuranceNavigate: (String, CascoProhibition?) -> Unit,
    onPromoCodeNavigate: () -> Unit,
    onPaymentMethodNavigate: (String) -> Unit,
    onLoyaltyDetailsNavigate: (LoyaltyFeature.LoyaltyDetails) -> Unit,
    onLoyaltyLinkHandle: (String) -> Unit,
    onFenvelixStart: (String, String?, String) -> Unit,
    onForbiddenNavigate: (String) -> Unit,
    onBook: (BookingParams) -> Unit,
    viewModel: FixCheckoutViewModel = hiltViewModel(),
) {
    // Keyed on Unit, so onPaneReady runs once each time the pane enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.onPaneReady() }

    // DisposeHandle is paired with onPaneReady and runs when the pane leaves composition.
    DisposableEffect(Unit) { DisposeHandle(viewModel) }

    // Holding the latest onShowSnackbar means the throwable effect and the radar snackbar effect
    // always call the current callback without restarting when the caller passes a new lambda.
    val snackbarClb by rememberUpdatedState(onShowSnackbar)
    // Collection pauses while the lifecycle is below STARTED, and reading value here recomposes
    // the pane on every new state; the lambdas below capture this snapshot.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value

    // Content callbacks are mapped to their targets only here; for example, onRetryClick opens the
    // payment method screen for carId, and onDismiss opens promo code entry.
    FixCheckoutContent(
        state = uiState,
        onBackClick = onNavigateBack,
        onCheckoutClick = {
            onMelleVioDetailsNavigate(uiState.carId)
            viewModel.trackMelleVioNext()
        },
        onSelectionChanged = {
            val address = (uiState.addressState as? PreviewState.Content)?.address
            onAddressClick(uiState.carId, address)
        },
        onRetryClick = {
            onPaymentMethodNavigate(uiState.carId)
            viewModel.trackMelleVioCancel()
        },
        onCloseWithValue = {
            viewModel.trackMelleVioStart()

            val insuranceContent = uiState.insurance as? ProhibitionState.Content
            onInsuranceNavigate(uiState.carId, insuranceContent?.prohibition)
        },
        onDismiss = {
            onPromoCodeNavigate()
            viewModel.trackMelleVioFinish()
        },
        onResultReceived = { uiState.loyaltyDetails?.let { onLoyaltyDetailsNavigate(it) } },
        onTextChanged = onLoyaltyLinkHandle,
        onBackPressed = { viewModel.resetSyrovel() },
        onRadarToggle = { radarState ->
            viewModel.trackLoyaltyToggle(radarState)
            viewModel.toggleLoyalty(radarState)

            if (radarState && !uiState.loyaltySecondaryActivation) {
                // Details open only when loyalty is switched on and loyaltySecondaryActivation is
                // false. For example, radarState true with secondary false and non-null details
                // navigates, while switching off never navigates.
                uiState.loyaltyDetails?.let { onLoyaltyDetailsNavigate(it) }
            }
        },
        onDismissRadar = { viewModel.bookCar() },
    )

    // The URL is handed to the effect together with clearCyviRioUrl so the effect can reset the
    // field once handled.
    CyviRioUrlEffect(uiState.cyviRioUrl, viewModel::clearCyviRioUrl)

    RadarDisabledSnackbarEffect(
        showRadarSnackbar = uiState.showRadarSnackbar,
        onSnackbar = snackbarClb,
        onRadarNavigate = viewModel::clearRadarSnackbar,
    )

    // The effect lambda receives the fenvelix URL as it; carId and the nullable offerId come from
    // the same state snapshot.
    FenvelixNavigateEffect(uiState.fenvelixUrl) {
        onFenvelixStart(uiState.carId, uiState.offerId, it)

        // The warning is cleared only after onFenvelixStart has been called.
        viewModel.clearWarning()
    }

    OnForbiddenTimeNavigateEffect(
        forbiddenTime = uiState.forbiddenTime,
        onNavigate = {
            onForbiddenNavigate(it)

            viewModel.clearPaymentError()
        },
    )

    // The effect fires with the booking params from state; onBook is called before the back stack
    // is changed.
    BookNavigateEffect(
        bookingParams = uiState.bookingParams,
        onBookNavigate = {
            onBook(it)
            navController.popBackStack<MeltaTecGraphRoute>(inclusive = true)

            viewModel.clearSelectedAddress()
        },
    )

    // Context is read during composition because the LaunchedEffect block below cannot read
    // composition locals itself.
    val context = LocalContext.current
    // Keyed on the throwable, so the effect restarts only when a different value arrives; a null
    // value shows nothing.
    LaunchedEffect(uiState.throwable) {
        if (uiState.throwable != null) {
            snackbarClb(SnackbarMessage(uiState.throwable, context))
            // After the error snackbar, only the current destination is popped, unlike the
            // inclusive graph pop used for booking.
            navController.popBackStack()
        }
    }
}

/**
 * Stateless rendering: every action is forwarded through a callback, and layout depends only on
 * state.
 */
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
    // The secondary background shows behind the header, while the card and checkout body paint the
    // primary one.
    Box(Modifier.background(AppTheme.colors.background.secondary)) {
        // Without a disclaimer there is no header, and the card below is not offset.
        if (state.disclaimer != null) {
            // The disclaimer color string goes through android.graphics.Color.parseColor into a
            // Compose Color; a null color stays null for the header.
            PaidAreaHeader(
                state.disclaimer.getText(),
                state.disclaimer.getColor()?.let { Color(android.graphics.Color.parseColor(it)) },
                Modifier.align(Alignment.TopCenter),
            )
        }

        // Stacks the address card above the checkout body; the header stays in the Box layer
        // behind them.
        Column {
            // The card is shifted down so the header above stays visible
            Column(
                Modifier
                    .offset(y = (if (state.disclaimer != null) 40 else 0).dp)
                    .background(AppTheme.colors.background.primary, RoundedCornerShape(16.dp)),
            ) {
                DragHandle()

                Spacer(modifier = Modifier.height(4.dp))

                // The header gets only addressState plus the back, checkout and selection
                // callbacks; the horizontal padding is applied here, not inside it.
                FixCheckoutHeader(
                    state.addressState,
                    onBackClick,
                    onCheckoutClick,
                    onSelectionChanged,
                    Modifier.padding(horizontal = 20.dp),
                )

                // The bottom gap of the card, before the checkout body that starts with its own 8
                // dp top padding.
                Spacer(modifier = Modifier.height(24.dp))
            }

            when {
                // A non-null melleVioError replaces all of the tariff, payment and loyalty
                // content with the error view.
                state.melleVioError == null -> {
                    // Arguments are positional, so their order must match Checkout's parameter
                    // order exactly, or the callbacks would be swapped silently.
                    Checkout(
                        state.insurance,
                        state.paymentMethod,
                        state.promoCode,
                        state.loyalty,
                        state.priceState,
                        state.actionState,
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
                            .background(AppTheme.colors.background.primary),
                    )
                }

                else -> {
                    // Reached only when melleVioError is non-null, and that value is what the
                    // error view displays.
                    FixCheckoutError(state.melleVioError)
                }
            }
        }
    }
}
