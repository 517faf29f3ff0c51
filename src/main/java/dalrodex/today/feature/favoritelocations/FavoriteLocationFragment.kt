/*
 * Hosts the favorite-locations screen as a Compose view inside a fragment, rendering the view
 * model's state through showScreen and passing user actions back to the view model. One-shot
 * events carried in the state, such as a navigateBack flag or snackbar flags, are handled by keyed
 * LaunchedEffects that act and then report back to the view model. Requests to open the FAQ link
 * or the address picker are sent as fragment results on the activity's fragment manager under the
 * companion keys. Back presses either go to the view model or, when blocked, fall through to the
 * activity.
 */
package dalrodex.today.feature.favoritelocations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.deeplinks.AnalyticsTracker
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.favoritelocations.compose.showScreen
import dalrodex.today.R
import ui.snackbar.SnackbarController
import ui.snackbar.SnackbarMessage
import ui.theme.CitydriveTheme as AppTheme
class FavoriteLocationFragment : Hilt_FavoriteLocationFragment() {

    /**
     * Despite its name this is used only to hand a selected address to handleDeeplink with the
     * current activity.
     */
    @Inject
    lateinit var navigator: AnalyticsTracker

    /**
     * Fragment-scoped, so the same view model and its uiState survive configuration changes of
     * this fragment.
     */
    private val viewModel: FavoriteLocationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = content {
        AppTheme {
            val finalState = viewModel.uiState.collectAsStateWithLifecycle()
            // Kept with remember so every recomposition shares one controller; the snackbar
            // helpers below show messages through it.
            val snackbarHostState = remember { SnackbarController() }
            // While leaving the screen or in loading/error state the system back handling is used.
            val isBlocking = remember {
                derivedStateOf {
                    (finalState.value as? FavoriteLocationState.ChangeLocation)?.events?.navigateBack == true ||
                        (finalState.value as? FavoriteLocationState.LocationsList)?.events?.navigateBack == true ||
                        finalState.value is FavoriteLocationState.ErrorState ||
                        finalState.value is FavoriteLocationState.Loading
                }
            }
            NavigateBackLaunchedEffect(finalState.value)
            ShowSnackbarsLaunchedEffects(snackbarHostState, finalState.value)
            // When enabled this intercepts back and calls onScreenShown instead of leaving. It
            // must be disabled whenever navigateBackFromScreen is about to run, or the activity's
            // back dispatch would reach this handler again rather than leaving the screen.
            BackHandler(
                enabled = !isBlocking.value,
                onBack = { viewModel.onScreenShown() },
            )
            showScreen(
                finalState.value,
                snackbarHostState,
                onUrlClick = { url ->
                    requireActivity().supportFragmentManager.setFragmentResult(
                        OPEN_FAQ_KEY,
                        bundleOf(FAQ_LINK_KEY to url),
                    )
                },
                onBackPressed = {
                    val current = finalState.value
                    if (current is FavoriteLocationState.ErrorState || current is FavoriteLocationState.Loading) {
                        // The BackHandler is disabled in Error and Loading, so this back press
                        // reaches the activity's default handling and leaves the screen.
                        navigateBackFromScreen()
                    } else {
                        viewModel.onScreenShown()
                    }
                },
                reloadData = { viewModel.reloadLocations() },
                viewModel::onTitleChanged,
                onChangeAddress = { address ->
                    viewModel.onAddressRowTapped()
                    requireActivity().supportFragmentManager.setFragmentResult(
                        OPEN_CHOOSE_ADDRESS_KEY,
                        bundleOf(
                            ADDRESS_KEY to address,
                        ),
                    )
                },
                viewModel::onSaveButtonClick,
                BackAdapter(this),
                onAddressSelected = { address ->
                    navigator.handleDeeplink(requireActivity(), address)
                },
                AddressClickAdapter(viewModel),
                onClearSearch = viewModel::onAddLocationClick,
            )
        }
    }

    /**
     * Calls the activity's back handling; callers rely on the BackHandler above already being
     * disabled for the current state.
     */
    internal fun navigateBackFromScreen() {
        requireActivity().onBackPressed()
    }

    private fun showErrorSnackbar(snackbarHostState: SnackbarController) {
        viewModel.onErrorSnackbarShown()
        launchSnackbar(
            snackbarHostState,
            SnackbarMessage.SnackbarType.ERROR,
            getString(R.string.snack_bar_something_happened_title),
            getString(R.string.snack_bar_try_later_message),
        )
    }

    /**
     * Runs in the view lifecycle scope, so a pending snackbar is cancelled when the fragment's
     * view is destroyed. Callers ignore the returned Job.
     */
    private fun launchSnackbar(
        snackbarHostState: SnackbarController,
        type: SnackbarMessage.SnackbarType,
        message: String,
        title: String? = null,
    ): Job = viewLifecycleOwner.lifecycleScope.launch {
        snackbarHostState.show(SnackbarMessage(type, message, title))
    }

    /**
     * Internal so ShowSnackbarsLaunchedEffect can call it; it reports onNavigateBackHandled before
     * showing the success message.
     */
    internal fun showFavoriteAddedSnackbar(snackbarHostState: SnackbarController) {
        viewModel.onNavigateBackHandled()
        launchSnackbar(
            snackbarHostState,
            SnackbarMessage.SnackbarType.SUCCESS,
            getString(R.string.favorite_location_added_snack_message),
        )
    }

    private fun showFavoriteRemovedSnackbar(snackbarHostState: SnackbarController) {
        viewModel.onSuccessSnackbarShown()
        launchSnackbar(
            snackbarHostState,
            SnackbarMessage.SnackbarType.SUCCESS,
            getString(R.string.favorite_location_removed_snack_message),
        )
    }

    @Composable
    private fun NavigateBackLaunchedEffect(state: FavoriteLocationState) {
        // Keyed on the whole state, so the check runs again only when a different state value is
        // emitted; an unchanged state that still has navigateBack set does not trigger a second
        // back.
        LaunchedEffect(state) {
            when (state) {
                is FavoriteLocationState.ChangeLocation -> {
                    if (state.events?.navigateBack == true) {
                        navigateBackFromScreen()
                    }
                }
                is FavoriteLocationState.LocationsList -> {
                    if (state.events?.navigateBack == true) {
                        navigateBackFromScreen()
                    }
                }
                else -> Unit
            }
        }
    }

    @Composable
    private fun ShowSnackbarsLaunchedEffects(
        snackbarHostState: SnackbarController,
        state: FavoriteLocationState,
    ) {
        // Only ChangeLocation carries snackbar events here; every other state yields null and no
        // snackbar effect is composed.
        val events = when (state) {
            is FavoriteLocationState.ChangeLocation -> state.events
            else -> null
        }
        if (events != null) {
            // Keyed on the flag, so a snackbar is shown only when the flag changes to true; the
            // view model is notified first so it can clear the flag.
            LaunchedEffect(events.showErrorSnackbar) {
                if (events.showErrorSnackbar) {
                    showErrorSnackbar(snackbarHostState)
                }
            }
            LaunchedEffect(events.showSuccessUpdateSnackbar) {
                if (events.showSuccessUpdateSnackbar) {
                    showFavoriteRemovedSnackbar(snackbarHostState)
                }
            }
            // Keyed on successCreationSnackbarData; the block is built from the events, this
            // fragment and the controller.
            LaunchedEffect(
                events.successCreationSnackbarData,
                block = ShowSnackbarsLaunchedEffect(events, this@FavoriteLocationFragment, snackbarHostState),
            )
        }
    }

    companion object {
        /**
         * Prefixed with the class name because fragment result keys share one namespace on the
         * activity's fragment manager.
         */
        const val OPEN_FAQ_KEY = "FavoriteLocationFragment.OPEN_FAQ_KEY"
        const val FAQ_LINK_KEY = "FavoriteLocationFragment.FAQ_LINK_KEY"
        const val OPEN_CHOOSE_ADDRESS_KEY = "FavoriteLocationFragment.OPEN_CHOOSE_ADDRESS_KEY"
        const val ADDRESS_KEY = "FavoriteLocationFragment.ADDRESS_KEY"
    }
}
