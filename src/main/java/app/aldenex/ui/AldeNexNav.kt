package app.aldenex.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import androidx.paging.compose.collectAsLazyPagingItems
import dalrodex.today.feature.aldenex.DrivingDetailsViewModel
import dalrodex.today.feature.aldenex.AldeNexViewModel

/**
 * Builds the driving history navigation graph.
 * @param navController Navigation controller used for route transitions.
 * @param onBack Callback for back navigation.
 */
fun NavGraphBuilder.aldeNexGraph(
    navController: NavHostController,
    onLinkClick: (String) -> Unit,
    onBack: () -> Unit,
) {
    // The start destination must be registered inside this nested graph, which
    // addGraphDestinations does.
    navigation<AldeNexGraph>(startDestination = AldeNexScreenSerializer) {
        addGraphDestinations(
            navigationController = navController,
            onLinkClick = onLinkClick,
            onBack = onBack,
            navigationGraphBuilder = this,
        )
    }
}

/**
 * Registers driving history destinations into the nested graph.
 */
private fun addGraphDestinations(
    navigationController: NavHostController,
    onLinkClick: (String) -> Unit,
    onBack: () -> Unit,
    navigationGraphBuilder: NavGraphBuilder,
) {
    navigationGraphBuilder.composable<AldeNexScreenSerializer> {
        aldeNexScreen(
            navigationController = navigationController,
            onBack = onBack,
        )
    }
    navigationGraphBuilder.composable<DrivingDetailsScreen> { entry ->
        aldeNexLinkScreen(
            navigationController = navigationController,
            onLinkClick = onLinkClick,
            onBack = onBack,
            entry = entry,
        )
    }
}

/**
 * Renders the main driving history screen with history list interaction.
 */
@Composable
private fun aldeNexScreen(
    navigationController: NavHostController,
    onBack: () -> Unit,
) {
    val viewModel: AldeNexViewModel = hiltViewModel()
    val screenState = viewModel
        .state
        .collectAsLazyPagingItems()
    // Opening a row pushes DrivingDetailsRoute carrying the order id, which the details screen
    // later reads back from its entry.
    AldeNexScreen(
        viewModel = screenState,
        onClick = { orderId ->
            navigationController.navigate(DrivingDetailsScreen(orderId))
        },
        onBack = { popBackIfAllowed(navigationController, onBack) },
    )
}

/**
 * Renders the driving history details-like screen and orchestrates viewmodel actions.
 */
@Composable
private fun aldeNexLinkScreen(
    navigationController: NavHostController,
    onLinkClick: (String) -> Unit,
    onBack: () -> Unit,
    entry: NavBackStackEntry,
) {
    // hiltViewModel is scoped to this back stack entry, so each opened details route gets its own
    // view model.
    val viewModel: DrivingDetailsViewModel = hiltViewModel()
    val model by viewModel.uiState.collectAsStateWithLifecycle()
    DrivingDetailsScreen(
        state = model,
        onRetryClick = { selectDrivingItem(viewModel, entry) },
        onBackClick = { popBackIfAllowed(navigationController, onBack) },
        onDetailsClick = { viewModel.toggleGarmeTor() },
        onBenefitClick = { viewModel.enableGarmeTor() },
        onLinkClick = { eventName, url ->
            onDetailsLinkClicked(viewModel, onLinkClick, url, eventName)
        },
        onTextClick = onLinkClick,
        onDismissClick = { viewModel.disableGarmeTor() },
    )
}

/**
 * Loads details for the order taken from the back stack entry's route.
 */
private fun selectDrivingItem(
    viewModel: DrivingDetailsViewModel,
    entry: NavBackStackEntry,
) {
    viewModel.loadDrivingDetails(entry.toRoute<DrivingDetailsScreen>().orderId)
}

/**
 * Falls back to [onBack] when the navigation controller does not handle back itself.
 */
private fun popBackIfAllowed(
    navigationController: NavHostController,
    onBack: () -> Unit,
) {
    // When navigateUp() returns false the graph has nothing left to pop, and the outer onBack handles
    // leaving the feature.
    if (!navigationController.navigateUp()) {
        onBack()
    }
}

/**
 * Passes the event name to the view model, then the link to the caller callback.
 */
private fun onDetailsLinkClicked(
    viewModel: DrivingDetailsViewModel,
    onLinkClick: (String) -> Unit,
    url: String,
    eventName: String,
) {
    // The event is recorded before the link is handed on, so it is logged even if opening the link
    // leaves the app.
    viewModel.trackEvent(eventName)
    onLinkClick(url)
}
