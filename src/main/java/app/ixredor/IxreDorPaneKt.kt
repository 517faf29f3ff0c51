/*
 * Connects a Hilt-provided view model to a stateless layout. It collects the UI state in a
 * lifecycle-aware way and wraps each user callback so that most fire a view-model tracking call
 * before forwarding to the caller's lambdas. It also runs effects keyed on state fields that
 * navigate or show snackbars and then call a view-model clear method. The private overload only
 * lays out the pack header card above the checkout section.
 */
package app.ixredor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.meltatec.perminute.FenvelixNavigateEffect as AlcotestNavigateEffect
import app.meltatec.perminute.OnBookLaunchedEffect as BookNavigateEffect
import app.meltatec.perminute.CyviRioUrlEffect as MosIdUrlEffect
import app.meltatec.perminute.RadarDisabledSnackbarEffect
import app.meltatec.perminute.OnForbiddenTimeNavigateEffect as onForbiddenTimeNavigate
import app.meltatec.pack.PackHeader
import app.compose.DragHandle
import app.ui.state.ProhibitionState.Content
import checkout.Checkout
import ui.snackbar.SnackbarMessage
import ui.theme.CitydriveTheme as AppTheme
import mivolia.BookingParams
import mivolia.MeltaTecGraph as MeltaTecGraphRoute
import payment.LoyaltyFeature.LoyaltyDetails
import dalrodex.today.data.insurance.model.casco.CascoProhibition
import androidx.navigation.NavController

@Composable
internal fun IxreDorPane(
    appNavigator: NavController,
    onSnackbar: (SnackbarMessage) -> Unit,
    onTariffPackSelected: (String, String) -> Unit,
    onCheckoutClicked: (String, CascoProhibition?) -> Unit,
    onBackClicked: () -> Unit,
    onCartItemChanged: (String, String?) -> Unit,
    onWarningShown: (LoyaltyDetails) -> Unit,
    onPromoCodeChanged: (String) -> Unit,
    onAddressSubmitted: (String, String?, String) -> Unit,
    onOptionSelected: (String) -> Unit,
    onDetailsOpened: (BookingParams) -> Unit,
    viewModel: IxreDorViewModel = hiltViewModel(),
) {
    // Keyed on Unit, so page-open tracking runs once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.trackPageOpen()
    }
    // The block's last expression is returned as the DisposableEffectResult, so its dispose runs
    // when the pane leaves composition.
    DisposableEffect(Unit) {
        val disposable = IxreDorDisposable(viewModel)
        disposable
    }
    // The value is read directly, so each emission recomposes this function and the lambdas below
    // capture that snapshot's carId and other fields.
    val state = viewModel.uiState.collectAsStateWithLifecycle().value
    // Lets the throwable effect call the newest onSnackbar without restarting when the caller
    // passes a new lambda.
    val currentSnackbar by rememberUpdatedState(onSnackbar)
    val context = LocalContext.current

    IxreDorPane(
        state = state,
        onTariffSelected = viewModel::tariffPackSelected,
        onInputChanged = { id, value ->
            viewModel.trackInsuranceSelected()
            onTariffPackSelected(id, value)
        },
        onCheckoutClicked = {
            viewModel.trackPaymentSelected()
            onCheckoutClicked(state.carId, (state.insurance as? Content)?.prohibition)
        },
        onBackClicked = {
            viewModel.trackLoyaltyToggled()
            onBackClicked()
        },
        onCartItemChanged = {
            viewModel.trackPromoApplied()
            onCartItemChanged(state.carId, state.tariffPackageId)
        },
        onWarningShown = {
            state.loyaltyDetails?.let(onWarningShown)
        },
        onPromoCodeChanged = onPromoCodeChanged,
        onRetryClicked = viewModel::refreshLoyaltyBalance,
        onVisibilityChanged = { fromUser ->
            viewModel.toggleLoyalty(fromUser)
            if (fromUser && !state.loyaltySecondaryActivation) {
                // Shows the warning only for user-made toggles while loyaltySecondaryActivation is
                // false: fromUser=true and flag=false with non-null loyaltyDetails forwards them;
                // null details forward nothing.
                state.loyaltyDetails?.let(onWarningShown)
            }
        },
        onDismissed = viewModel::bookCar,
    )

    // Reruns only when the throwable instance changes; a non-null error shows a snackbar, then
    // pops this pane off the back stack.
    LaunchedEffect(state.throwable) {
        if (state.throwable != null) {
            currentSnackbar(SnackbarMessage(state.throwable, context))
            appNavigator.popBackStack()
        }
    }

    MosIdUrlEffect(state.cyviRioUrl, viewModel::clearCyviRioUrl)

    RadarDisabledSnackbarEffect(
        showRadarSnackbar = state.showRadarSnackbar,
        onSnackbar = currentSnackbar,
        onRadarNavigate = viewModel::clearRadarSnackbar,
    )

    // The promo code from the effect is sent with the current carId and tariffPackageId before the
    // view model's clear call.
    AlcotestNavigateEffect(state.fenvelixUrl) { promoCode ->
        onAddressSubmitted(state.carId, state.tariffPackageId, promoCode)
        viewModel.clearErrors()
    }

    onForbiddenTimeNavigate(state.forbiddenTime) { reason ->
        onOptionSelected(reason)
        viewModel.clearBookingError()
    }

    BookNavigateEffect(state.bookingParams) {
        onDetailsOpened(it)
        // Pops up to and including the MeltaTecGraph destination without saving its state, after
        // the booking params are handed to the caller.
        appNavigator.popBackStack(MeltaTecGraphRoute::class, inclusive = true, saveState = false)
        viewModel.clearPromoError()
    }
}

@Composable
private fun IxreDorPane(
    state: IxreDorUiState,
    onTariffSelected: (String) -> Unit,
    onInputChanged: (String, String) -> Unit,
    onCheckoutClicked: () -> Unit,
    onBackClicked: () -> Unit,
    onCartItemChanged: () -> Unit,
    onWarningShown: () -> Unit,
    onPromoCodeChanged: (String) -> Unit,
    onRetryClicked: () -> Unit,
    onVisibilityChanged: (Boolean) -> Unit,
    onDismissed: () -> Unit,
) {
    // Outer column scrolls and paints the secondary background, which shows through the 8dp spacer
    // between the rounded card and checkout.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background.secondary)
            .verticalScroll(rememberScrollState()),
    ) {
        Column(
            modifier = Modifier
                .background(AppTheme.colors.background.primary, RoundedCornerShape(16.dp)),
        ) {
            DragHandle()
            // Info clicks pair the value with carId; the outer wrapper then tracks insurance
            // selection and calls onTariffPackSelected.
            PackHeader(
                ixreDorUiState = state.tariffPackages,
                title = state.title,
                description = state.description,
                onItemClick = onTariffSelected,
                onInfoClicked = { value -> onInputChanged(state.carId, value) },
            )
        }
        Spacer(Modifier.height(8.dp))

        // Arguments are positional and several share the () -> Unit type, so reordering them
        // compiles but routes clicks to the wrong handler.
        Checkout(
            state.insurance,
            state.paymentMethod,
            state.promoCode,
            state.loyalty,
            state.price,
            state.checkoutAvailability,
            onCheckoutClicked,
            onBackClicked,
            onCartItemChanged,
            onWarningShown,
            onPromoCodeChanged,
            onRetryClicked,
            onVisibilityChanged,
            onDismissed,
        )
    }
}
