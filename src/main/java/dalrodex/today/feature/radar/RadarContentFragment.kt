/*
 * Shows the radar screen inside a fragment as a Compose modal bottom sheet, with a NavHost that
 * swaps between the radar sheet, a search time picker, and two info sheets. Each destination is
 * registered as a bottom sheet route and reached by route strings or the imported navigation
 * helper. The `hideable` flag gates every sheet state change through the sheet's confirm callback.
 * Close, hideability and filter events go out as fragment results. Snack bars are posted through
 * the host activity and worded from the radar state.
 */
package dalrodex.today.feature.radar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.material.navigation.ModalBottomSheetLayout
import androidx.compose.material.navigation.bottomSheet
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.compose.content
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.radar.sheet.RadarAutoBookingInfoBottomSheet as AutoBookingInfoScreen
import app.radar.sheet.RadarBottomSheetRoute as RadarScreen
import app.radar.sheet.RadarSearchTimeInfoBottomSheet as SearchTimeInfoScreen
import app.timepicker.RadarSearchTimeBottomSheet as SearchTimeScreen
import app.timepicker.RadarSearchTimeBottomSheetDestination as SearchTimeRoute
import app.timepicker.navigateToRadarSearchTimeBottomSheet
import dalrodex.today.R
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.time.Duration
import ui.snackbar.SnackbarMessage
import ui.snackbar.SnackbarDisplay as SnackbarPresenter
import ui.theme.CitydriveTheme as AppTheme

/**
 * Fragment whose Compose content lives in a bottom sheet; Hilt supplies the view models through
 * the generated base class.
 */
class RadarContentFragment : Hilt_RadarContentFragment() {

    /**
     * Read by canHideSheet on every proposed sheet state change and written only by setCanHide. It
     * starts true, so the sheet may change state until something sets it to false.
     */
    private var hideable = true
    /**
     * Formats the time shown in scheduled result snack bars as hours and minutes on a 24-hour
     * clock, in the device's current default zone.
     */
    private val timeFormatter =
        DateTimeFormatter
            .ofPattern("HH:mm")
            .withZone(ZoneId.systemDefault())

    /**
     * Returns a ComposeView built by the fragment compose helper, so the sheet UI is the
     * fragment's whole view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView =
        content {
            // The wrapper passes this fragment down explicitly, and every helper below acts on
            // that reference.
            RadarRootContent(this@RadarContentFragment)
        }

    @Composable
    private fun RadarRootContent(radarContentFragment: RadarContentFragment) {
        // The app theme wraps the whole sheet, so every destination inherits its colours and
        // typography.
        AppTheme {
            RadarSheetContent(radarContentFragment)
        }
    }

    @Composable
    private fun RadarSheetContent(radarContentFragment: RadarContentFragment) {
        // The sheet opens fully expanded and has no half-expanded stop. Every proposed target
        // value goes to canHideSheet, which ignores the target. When `hideable` is false, each
        // change is refused, including a drag down to hidden.
        val modalBottomSheetState =
            rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Expanded,
                confirmValueChange = { canHideSheet(radarContentFragment, it) },
                skipHalfExpanded = true,
            )
        // Remembered so recomposition keeps one navigator bound to this sheet state; a new
        // navigator would lose the back stack.
        val modalBottomSheetNavigator =
            remember {
                BottomSheetNavigator(
                    modalBottomSheetState,
                )
            }
        // Built with the bottom sheet navigator so that routes added with `bottomSheet` are shown
        // in this sheet rather than as plain screens.
        val navController =
            rememberNavController(
                modalBottomSheetNavigator,
            )

        // The layout is sized to its content's minimum intrinsic height. A transparent scrim
        // leaves whatever is behind the fragment undimmed.
        ModalBottomSheetLayout(
            bottomSheetNavigator = modalBottomSheetNavigator,
            modifier = Modifier.height(IntrinsicSize.Min),
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            scrimColor = Color.Transparent,
        ) {
            bottomSheetContent(
                navController = navController,
                radarContentFragment = radarContentFragment,
            )
        }
    }

    /**
     * Returns the fragment flag alone, so the answer is the same for every target state.
     */
    private fun canHideSheet(
        radarContentFragment: RadarContentFragment,
        state: ModalBottomSheetValue,
    ) = radarContentFragment.hideable

    @Composable
    private fun bottomSheetContent(
        navController: NavHostController,
        radarContentFragment: RadarContentFragment,
    ) {
        // The start route must equal the route string in addRadarDestination. The search time
        // destination also looks up this same string on the back stack.
        NavHost(
            navController = navController,
            startDestination = "RadarBottomSheet",
            builder = {
                registerDestinations(radarContentFragment, navController, this)
            },
        )
    }

    private fun registerDestinations(
        radarContentFragment: RadarContentFragment,
        navController: NavHostController,
        builder: NavGraphBuilder,
    ) {
        // Registers all four sheet routes once when the graph is built; the order of these calls
        // does not affect navigation.
        addRadarDestination(builder, navController)
        addAutoBookingInfoDestination(builder, navController)
        addSearchTimeDestination(builder, navController)
        addSearchTimeInfoDestination(builder, navController)
    }

    private fun addRadarDestination(
        builder: NavGraphBuilder,
        navController: NavHostController,
    ) {
        // The radar sheet is the graph's start destination and stays at the bottom of the back
        // stack while the other sheets open above it.
        builder.bottomSheet(
            route = "RadarBottomSheet",
            content = {
                radarDestinationContent(
                    radarContentFragment = this@RadarContentFragment,
                    navController = navController,
                )
            },
        )
    }

    @Composable
    private fun radarDestinationContent(
        radarContentFragment: RadarContentFragment,
        navController: NavHostController,
    ) {
        // Scoped to this back stack entry, so the search time sheet can reach the same instance
        // through this route's entry.
        val viewModel: RadarContentViewModel = hiltViewModel()
        // Only the snack bar part of the state is kept here, and it keys the last effect below.
        val state = viewModel.state.collectAsStateWithLifecycle().value.snackbar

        // The callbacks are, in order: close, which sends the remove result; open auto booking
        // info; filter; and open the time picker with the current duration, search type and date.
        // The filter result goes to the activity's fragment manager under `RADAR_FILTER` with an
        // empty bundle, not to this fragment's parent manager.
        RadarScreen(
            { dismiss(radarContentFragment) },
            { RadarAutoBookingInfo(navController) },
            { radarContentFragment.requireActivity().supportFragmentManager.setFragmentResult("RADAR_FILTER", bundleOf()) },
            { duration, searchType, date ->
                navController.navigateToRadarSearchTimeBottomSheet(
                    duration,
                    searchType,
                    date,
                )
            },
            viewModel,
        )

        // Keyed on Unit, so it is set up once when this destination enters composition and
        // disposed when it leaves.
        DisposableEffect(Unit) { RadarDisposable(navController, radarContentFragment) }
        // Also keyed on Unit, so it runs once each time the radar destination is composed,
        // including after returning from another sheet.
        LaunchedEffect(Unit) { EnableRadarCoroutine(radarContentFragment).invoke(this) }

        // Keyed on the snack bar state, so a snack bar is shown once per distinct state value; an
        // equal state emitted again does not show it again.
        // A shown snack bar is cleared, so coming back from another sheet of this NavHost (a new
        // composition of this destination) does not show it again.
        LaunchedEffect(state) { RadarStateCoroutine(state, radarContentFragment, viewModel).invoke(this) }
    }

    private fun addSearchTimeDestination(
        builder: NavGraphBuilder,
        navController: NavHostController,
    ) {
        builder.bottomSheet(
            route = SearchTimeRoute.ROUTE,
            content = { backStackEntry ->
                searchTimeDestinationContent(
                    radarContentFragment = this@RadarContentFragment,
                    navController = navController,
                    backStackEntry = backStackEntry,
                )
            },
        )
    }

    @Composable
    private fun searchTimeDestinationContent(
        radarContentFragment: RadarContentFragment,
        navController: NavHostController,
        backStackEntry: NavBackStackEntry,
    ) {
        // Shares the view model of the radar destination
        val entry =
            remember(backStackEntry) {
                // The radar route is the start destination and is therefore below this sheet. If
                // it were absent, getBackStackEntry would throw. The lookup is remembered per back
                // stack entry.
                navController.getBackStackEntry("RadarBottomSheet")
            }
        // Resolving against the radar entry gives the same instance the radar sheet collects from,
        // so a selection made here reaches that sheet's state.
        val viewModel: RadarContentViewModel = hiltViewModel(entry)
        // Runs once per composition of the time picker destination.
        LaunchedEffect(Unit) { SearchTimeCoroutine(radarContentFragment).invoke(this) }
        // Callbacks in order: confirm a selection, open the info sheet above the picker, and go
        // back.
        SearchTimeScreen(
            { duration, searchType, date, preferredNotification ->
                viewModel.onSearchTimeSelected(
                    duration,
                    searchType,
                    date,
                    preferredNotification,
                )
                // The selection is handed to the shared view model before popping, so the radar
                // sheet already has it when it is shown again.
                navController.popBackStack()
            },
            {
                // Pushes the info sheet on top, so its back action returns to the picker rather
                // than the radar sheet.
                navController.navigate("RadarSearchTimeInfoBottomSheet")
            },
            {
                navController.popBackStack()
            },
        )
    }

    private fun addSearchTimeInfoDestination(
        builder: NavGraphBuilder,
        navController: NavHostController,
    ) {
        builder.bottomSheet(
            route = "RadarSearchTimeInfoBottomSheet",
            content = {
                searchTimeInfoDestinationContent(
                    radarContentFragment = this@RadarContentFragment,
                    navController = navController,
                )
            },
        )
    }

    @Composable
    private fun searchTimeInfoDestinationContent(
        radarContentFragment: RadarContentFragment,
        navController: NavHostController,
    ) {
        // Scoped to the info sheet's own entry, so each visit gets a fresh instance.
        val viewModel: RadarSearchAnalyticsViewModel = hiltViewModel()
        LaunchedEffect(Unit) { SearchTimeInfoCoroutine(radarContentFragment).invoke(this) }
        SearchTimeInfoScreen(
            {
                // Tracking stops before the pop; the auto booking sheet does the same two steps in
                // the opposite order.
                viewModel.stopTracking()
                navController.popBackStack()
            },
        )
    }

    private fun RadarAutoBookingInfo(navController: NavHostController) {
        // The route must match the one registered in addAutoBookingInfoDestination.
        navController.navigate("RadarAutoBookingInfoBottomSheet")
    }

    private fun addAutoBookingInfoDestination(
        builder: NavGraphBuilder,
        navController: NavHostController,
    ) {
        builder.bottomSheet(
            route = "RadarAutoBookingInfoBottomSheet",
            content = {
                autoBookingInfoDestinationContent(
                    radarContentFragment = this@RadarContentFragment,
                    navController = navController,
                )
            },
        )
    }

    @Composable
    private fun autoBookingInfoDestinationContent(
        radarContentFragment: RadarContentFragment,
        navController: NavHostController,
    ) {
        // Runs before the view model is obtained and the screen is shown, and only once per
        // composition of this destination.
        SetAutobookingInfoEffect(
            radarContentFragment = radarContentFragment,
        )
        // Scoped to this sheet's entry, so it is separate from the radar view model.
        val viewModel: RadarAnalyticsViewModel = hiltViewModel()
        AutoBookingInfoScreen(
            {
                navController.popBackStack()
                viewModel.stopTracking()
            },
        )
    }

    @Composable
    private fun SetAutobookingInfoEffect(radarContentFragment: RadarContentFragment) {
        LaunchedEffect(Unit) {
            // Two separate switches. The first allows in-sheet state changes through canHideSheet.
            // The second reports false to the parent through the `HIDEABLE_KEY` fragment result.
            setCanHide(radarContentFragment, true)
            setHideable(radarContentFragment, false)
        }
    }

    /**
     * Only posts a fragment result; removing the fragment is left to whoever listens for that key.
     */
    private fun dismiss(radarContentFragment: RadarContentFragment) {
        radarContentFragment.removeFragment()
    }

    /** The one-argument forms are what the first commit's compiled effects (`*Coroutine`) call. */
    internal fun setCanHide(canHide: Boolean) = setCanHide(this, canHide)

    /**
     * Same as the private form, applied to this instance.
     */
    internal fun dismiss() = dismiss(this)

    internal fun setHideable(isHideable: Boolean) = setHideable(this, isHideable)

    internal fun showSnack(snackBarState: RadarState.Error) = showSnack(this, snackBarState)

    internal fun showResultSnack(state: RadarState.RadarTimedState) = showResultSnack(this, state)

    private fun setCanHide(
        radarContentFragment: RadarContentFragment,
        canHide: Boolean,
    ) {
        // Takes effect at the next proposed sheet change, because the confirm callback reads the
        // field every time.
        radarContentFragment.hideable = canHide
    }

    private fun setHideable(
        radarContentFragment: RadarContentFragment,
        hideable: Boolean,
    ) {
        // Does not touch `hideable`; it only tells the parent through a fragment result.
        radarContentFragment.putHideableArgument(hideable)
    }

    private fun showSnack(
        radarContentFragment: RadarContentFragment,
        snackBarState: RadarState.Error,
    ) {
        // Runs for the snack bar error state passed in by the radar effect.
        radarContentFragment.showSnackBar(snackBarState)
    }

    private fun showResultSnack(
        radarContentFragment: RadarContentFragment,
        state: RadarState.RadarTimedState,
    ) {
        radarContentFragment.showResultSnackBar(state)
    }

    /**
     * Posted on this fragment's parent fragment manager with an empty bundle; the key alone
     * carries the meaning.
     */
    private fun removeFragment() {
        setFragmentResult(
            requestKey = "REMOVE_FRAGMENT_KEY",
            result = bundleOf(),
        )
    }

    /**
     * The parent reads the boolean from `HIDEABLE_VALUE_KEY` in the `HIDEABLE_KEY` result.
     */
    private fun putHideableArgument(hideable: Boolean) {
        setFragmentResult(
            requestKey = "HIDEABLE_KEY",
            result =
                bundleOf(
                    "HIDEABLE_VALUE_KEY" to hideable,
                ),
        )
    }

    /**
     * The host activity must implement the snack bar presenter, or the cast throws. The call also
     * needs an attached fragment because it uses requireActivity.
     */
    private fun showSnackBar(data: RadarState.Error) {
        (requireActivity() as SnackbarPresenter).show(
            SnackbarMessage(
                data.exception,
                requireActivity(),
            ),
        )
    }

    /**
     * The message text depends on the subtype. Now gives only the duration, while Today, Tomorrow
     * and InTwoDays give the formatted time followed by the duration.
     */
    private fun showResultSnackBar(data: RadarState.RadarTimedState) {
        // Only Now counts as an immediate success; every other subtype is treated as scheduled.
        val isTodaySuccess = data is RadarState.RadarTimedState.Now

        (requireActivity() as SnackbarPresenter).show(
            SnackbarMessage(
                SnackbarMessage.SnackbarType.SUCCESS,
                when (data) {
                    is RadarState.RadarTimedState.Now ->
                        getString(
                            R.string.radar_snackbar_message_now,
                            formatDuration(data.duration),
                        )

                    is RadarState.RadarTimedState.InTwoDays ->
                        getString(
                            R.string.radar_snackbar_message_in_two_days,
                            data.time.format(timeFormatter),
                            formatDuration(data.duration),
                        )

                    is RadarState.RadarTimedState.Today ->
                        getString(
                            R.string.radar_snackbar_message_today,
                            data.time.format(timeFormatter),
                            formatDuration(data.duration),
                        )

                    is RadarState.RadarTimedState.Tomorrow ->
                        getString(
                            R.string.radar_snackbar_message_tomorrow,
                            data.time.format(timeFormatter),
                            formatDuration(data.duration),
                        )
                },
                when {
                    // The "now" title goes only with Now; the three scheduled subtypes share one
                    // title.
                    isTodaySuccess -> getString(R.string.radar_snackbar_title_now)
                    else -> getString(R.string.radar_snackbar_title_scheduled)
                },
            ),
        )
    }

    /**
     * Builds an hours part and a minutes part and joins them with one space. For 90 minutes, whole
     * hours is 1 and 90 % 60 is 30, giving "1 <hours> 30 <minutes>". For 120 minutes, the minutes
     * part is empty, so the result ends with a space. For 45 minutes, it starts with a space.
     */
    private fun formatDuration(duration: Duration): String {
        val hours =
            duration.inWholeHours.let {
                // Zero or negative whole hours leave the hours part empty.
                if (it > 0L) {
                    "$it ${getString(R.string.radar_duration_hours)}"
                } else {
                    ""
                }
            }
        val minutes =
            duration.inWholeMinutes.let {
                // The remainder drops minutes already counted in whole hours. A negative duration
                // gives a non-positive remainder, so that part is empty too.
                val mins = it % 60
                if (mins > 0L) {
                    "$mins ${getString(R.string.radar_duration_minutes)}"
                } else {
                    ""
                }
            }
        // The space is always inserted, so when both parts are empty, as for a duration under one
        // minute, the result is a single space.
        return "$hours $minutes"
    }

    companion object
}
