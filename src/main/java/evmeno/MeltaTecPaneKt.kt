/*
 * Shows a bottom pane for one car, driven by MeltaTecViewModel's uiState. The public MeltaTecPane
 * collects that state, starts the side effects and wraps every user callback so that it first
 * calls the view model (a track call, or setTariffType for tariffs) and then passes the car id and
 * data up to the caller. The private overload only lays out the banner, the car model, the
 * additional info and the tariffs. Keyed LaunchedEffects turn state flags into actions: an error,
 * a snackbar flag and a navigation event each become a snackbar, a back pop or a navigate. Screen
 * start and stop are sent to onResume and onPause through a lifecycle observer.
 */
package evmeno

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.meltatec.additionalinfo.AdditionalInfo
import app.meltatec.outofzone.OutOfZoneBanner
import carinfo.CarModel
import meltatec.components.tariff.TariffItemUiModel
import meltatec.components.tariff.TariffType
import meltatec.components.tariff.Tariffs
import mivolia.FixCheckoutRoute
import dalrodex.today.data.insurance.model.casco.CascoProhibition
import dalrodex.today.R
import app.compose.DragHandle
import ui.snackbar.SnackbarMessage
import ui.theme.CitydriveTheme as AppTheme

@Composable
internal fun MeltaTecPane(
    appNavController: NavController,
    tariffVisible: Boolean,
    onCarClick: (String) -> Unit,
    onSnackbar: (SnackbarMessage) -> Unit,
    onMapMoved: (Double, Double) -> Unit,
    onMarkerSelected: (String, CascoProhibition?) -> Unit,
    onCarAction: (String, Boolean, String, String, TariffType) -> Unit,
    viewModel: MeltaTecViewModel = hiltViewModel(),
) {
    // A Unit key makes this run once when the pane enters composition; recompositions do not
    // repeat the insurance tap tracking.
    LaunchedEffect(Unit) {
        viewModel.trackInsuranceTap()
    }

    // Keyed on tariffVisible, so tracking fires on each change to true, including an initial true,
    // and not on a change to false.
    LaunchedEffect(tariffVisible) {
        if (tariffVisible) {
            viewModel.trackTariffTap()
        }
    }
    DisposableEffect(Unit) {
        // The value returned here becomes the DisposableEffect's disposal result, which runs when
        // the pane leaves composition.
        PresenterDisposable(viewModel)
    }
    // By default the flow is collected only while the lifecycle is at least STARTED, and the
    // current value is read during composition.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
    val lifecycleOwner = LocalLifecycleOwner.current
    ShowErrorLaunchedEffect(uiState.errorWithClose, onSnackbar, appNavController)
    ShowSydeRexSnackbarLaunchedEffect(
        uiState.showSydeRexSnackbar,
        onSnackbar,
        viewModel::dismissDialog
    )
    ObserveFixNavigationEvents(uiState, appNavController, viewModel::dismissSheet)
    ObserveScreenLifecycle(
        lifecycleOwner,
        onStart = viewModel::onResume,
        onStop = viewModel::onPause
    )
    // Each lambda reads uiState.id from the composition that created it, so a click reports the id
    // shown at that moment.
    MeltaTecPane(
        state = uiState,
        tariffVisible = tariffVisible,
        onPaneClick = {
            viewModel.trackSyrovelTap()
            onCarClick(uiState.id)
        },
        onMapMoved = { latitude, longitude ->
            viewModel.trackLastOfferTap()
            onMapMoved(latitude, longitude)
        },
        onInsuranceClick = { paymentMethod ->
            viewModel.trackPromoTap()
            onMarkerSelected(uiState.id, paymentMethod)
        },
        onTariffClick = { tariff ->
            viewModel.setTariffType(tariff.type)
            onCarAction(
                uiState.id,
                uiState.carOutOfZone,
                tariff.checkout.title,
                tariff.checkout.description.orEmpty(),
                tariff.type
            )
        }
    )
}

@Composable
private fun MeltaTecPane(
    state: MeltaTecUiState,
    tariffVisible: Boolean,
    onPaneClick: () -> Unit,
    onMapMoved: (Double, Double) -> Unit,
    onInsuranceClick: (CascoProhibition?) -> Unit,
    onTariffClick: (TariffItemUiModel) -> Unit
) {
    val density = LocalDensity.current
    // The minimum height also covers the bottom system inset.
    val bottomInset = with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }
    Box(
        modifier = Modifier
            .heightIn(min = PaneWidth + 1.dp + bottomInset)
            .fillMaxWidth()
            .background(AppTheme.colors.background.secondary)
            .padding(bottom = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding())
    ) {
        // Box stacks its children, so the banner is drawn first and sits under the Column declared
        // after it.
        if (state.carOutOfZone) {
            OutOfZoneBanner()
        }
        Column(
            modifier = Modifier
                .padding(top = if (state.carOutOfZone) 40.dp else 0.dp)
                .background(AppTheme.colors.background.primary, RoundedCornerShape(20.dp))
        ) {
            // Clipping before the background makes the secondary colour follow the 20.dp rounded
            // corners.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(AppTheme.colors.background.secondary)
            ) {
                DragHandle()
                CarModel(state.carModel)
                AdditionalInfo(
                    state,
                    tariffVisible,
                    onInsuranceClick,
                    onPaneClick,
                    onMapMoved,
                )
            }
            Spacer(Modifier.height(8.dp))
            Tariffs(
                state = state.tariffs,
                onTariffClick = onTariffClick
            )
        }
    }
}

@Composable
private fun ShowSydeRexSnackbarLaunchedEffect(
    showSydeRexSnackbar: Boolean,
    onSnackbar: (SnackbarMessage) -> Unit,
    onDismiss: () -> Unit,
) {
    // rememberUpdatedState lets the running effect call the newest callbacks without restarting
    // when they change.
    val onDismissHandler by rememberUpdatedState(onDismiss)
    val onSnackbarHandler by rememberUpdatedState(onSnackbar)
    // stringResource is composable, so both strings are resolved here and cannot be resolved
    // inside the coroutine.
    val snackbarTitle = stringResource(R.string.paid_start_snackbar_title)
    val snackbarText = stringResource(R.string.paid_start_snackbar_message)
    // The effect reruns only when the flag changes, so it shows again only after the flag becomes
    // false and then true again. Dismissing right after showing hands the flag back to the view
    // model.
    LaunchedEffect(showSydeRexSnackbar) {
        if (showSydeRexSnackbar) {
            onSnackbarHandler(
                SnackbarMessage(
                    type = SnackbarMessage.SnackbarType.PAID_START,
                    message = snackbarText,
                    title = snackbarTitle
                )
            )
            onDismissHandler()
        }
    }
}

@Composable
private fun ShowErrorLaunchedEffect(
    errorWithClose: Exception?,
    onSnackbar: (SnackbarMessage) -> Unit,
    appNavController: NavController,
) {
    val context = LocalContext.current
    val onSnackbarHandler by rememberUpdatedState(onSnackbar)
    // The key is the exception instance, so only a different error object shows a new snackbar and
    // pops this screen off the back stack.
    LaunchedEffect(errorWithClose) {
        if (errorWithClose != null) {
            onSnackbarHandler(SnackbarMessage(errorWithClose, context))
            appNavController.popBackStack()
        }
    }
}

@Composable
private fun ObserveFixNavigationEvents(
    uiState: MeltaTecUiState,
    appNavController: NavController,
    onConsumed: () -> Unit
) {
    // onConsumed runs after every launch of this effect, including launches where no event is
    // pending, such as the first composition.
    LaunchedEffect(
        uiState.navigateToMelleVio,
        onConsumed
    ) {
        uiState.navigateToMelleVio?.let { event ->
            appNavController.navigate(
                FixCheckoutRoute(
                    carId = uiState.id,
                    destinationLatitude = event.address?.lat,
                    destinationLongitude = event.address?.lon,
                    destinationAddress = event.address?.address,
                    isFromMap = uiState.carOutOfZone
                )
            )
        }
        onConsumed()
    }
}

@Composable
private fun ObserveScreenLifecycle(
    lifecycleOwner: LifecycleOwner,
    onStart: () -> Unit,
    onStop: () -> Unit
) {
    // If the owner or either callback changes, the old effect is disposed and a new observer is
    // registered.
    DisposableEffect(
        lifecycleOwner,
        onStart,
        onStop
    ) {
        // ON_START and ON_STOP are forwarded, and all other lifecycle events are ignored.
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> onStart()
                Lifecycle.Event.ON_STOP -> onStop()
                else -> Unit
            }
        }
        // With the standard LifecycleRegistry, a new observer receives the events up to the
        // current state, so ON_START arrives at once if the owner has already started.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        // The value returned is what DisposableEffect runs on a key change or on leaving
        // composition.
        LifecycleObserverDisposable(lifecycleOwner, lifecycleObserver)
    }
}
