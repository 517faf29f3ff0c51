/*
 * Keeps a Material 3 bottom sheet in step with navigation destinations and fragment flags.
 * computeBottomSheetVisibility decides whether the sheet should be visible, using
 * isDestinationExcludingBottomSheet as a veto. ToggleBottomSheetStateLaunchedEffect uses that
 * result to move the sheet, and the confirmValueChange gate of rememberMainBottomSheetState uses
 * it to refuse Hidden while the sheet should stay visible. The other effects react to sheet
 * values: they animate the peek height, pop the back stack on Hidden, and run callbacks on partial
 * or full expansion.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package dalrodex.today

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import mivolia.isMeltaTec
import mivolia.isMeltaTecGraph
import mivolia.isCheckoutRoute
import evmeno.PaneWidth
import app.mainmenu.components.BooleanState
import kotlinx.coroutines.launch
import mainmenu.isMainMenuState
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.compose.foundation.ScrollState

/**
 * Starts PartiallyExpanded with Hidden allowed, and checks each proposed value change against the
 * latest arguments through shouldAllowSheetStateFromStates.
 */
@Composable
public fun rememberMainBottomSheetState(
    screenDestination: NavDestination?,
    bottomSheetDestination: NavDestination?,
    mainActivityHasChildFragments: Boolean,
    mapFragmentHasChildFragments: Boolean,
    myAutoPrimary: Boolean
): SheetState {
    // The confirmValueChange lambda may outlive this composition, so it reads these holders; each
    // check then sees the newest arguments, not the ones present when the lambda was made.
    val screenDestinationState = rememberUpdatedState(screenDestination)
    val bottomSheetDestinationState = rememberUpdatedState(bottomSheetDestination)
    val mainActivityHasChildFragmentsState = rememberUpdatedState(mainActivityHasChildFragments)
    val mapFragmentHasChildFragmentsState = rememberUpdatedState(mapFragmentHasChildFragments)
    val myAutoPrimaryState = rememberUpdatedState(myAutoPrimary)

    return rememberStandardBottomSheetState(
        initialValue = SheetValue.PartiallyExpanded,
        confirmValueChange = { targetValue ->
            shouldAllowSheetStateFromStates(
                screenDestinationState = screenDestinationState,
                bottomSheetDestinationState = bottomSheetDestinationState,
                mainActivityHasChildFragmentsState = mainActivityHasChildFragmentsState,
                mapFragmentHasChildFragmentsState = mapFragmentHasChildFragmentsState,
                myAutoPrimaryState = myAutoPrimaryState,
                value = targetValue
            )
        },
        skipHiddenState = false
    )
}

/**
 * Each reader returns its holder's value at the moment of the call, so the gate reads fresh values
 * on every proposed change.
 */
private fun readScreenDestination(state: State<NavDestination?>): NavDestination? = state.value

private fun readBottomSheetDestination(state: State<NavDestination?>): NavDestination? = state.value

private fun readMainActivityHasChildFragments(state: State<Boolean>): Boolean = state.value

private fun readMapFragmentHasChildFragments(state: State<Boolean>): Boolean = state.value

private fun readMyAutoPrimary(state: State<Boolean>): Boolean = state.value

/**
 * Unwraps the holders and delegates to shouldAllowSheetState.
 */
private fun shouldAllowSheetStateFromStates(
    screenDestinationState: State<NavDestination?>,
    bottomSheetDestinationState: State<NavDestination?>,
    mainActivityHasChildFragmentsState: State<Boolean>,
    mapFragmentHasChildFragmentsState: State<Boolean>,
    myAutoPrimaryState: State<Boolean>,
    value: SheetValue,
): Boolean = shouldAllowSheetState(
    value = value,
    screenDestination = readScreenDestination(screenDestinationState),
    bottomSheetDestination = readBottomSheetDestination(bottomSheetDestinationState),
    mainActivityHasChildFragments = readMainActivityHasChildFragments(mainActivityHasChildFragmentsState),
    mapFragmentHasChildFragments = readMapFragmentHasChildFragments(mapFragmentHasChildFragmentsState),
    myAutoPrimary = readMyAutoPrimary(myAutoPrimaryState)
)

/**
 * Returns false whenever isDestinationExcludingBottomSheet vetoes. Otherwise && binds before ||,
 * so the sheet is visible for a passenger-state sheet destination, for a MeltaTec-graph sheet
 * destination while mapFragmentHasChildFragments is true, or for a main-menu screen. Example: a
 * MeltaTec-graph destination with no map child fragments and a non-menu screen gives false.
 */
internal fun computeBottomSheetVisibility(
    screenDestination: NavDestination?,
    bottomSheetDestination: NavDestination?,
    mainActivityHasChildFragments: Boolean,
    mapFragmentHasChildFragments: Boolean,
    myAutoPrimary: Boolean
): Boolean {
    return if (isDestinationExcludingBottomSheet(
            screenDestination,
            bottomSheetDestination,
            mainActivityHasChildFragments,
            mapFragmentHasChildFragments,
            myAutoPrimary
        )
    ) {
        false
    } else {
        (bottomSheetDestination != null && bottomSheetDestination.isPassengerState || bottomSheetDestination != null && bottomSheetDestination.isMeltaTecGraph && mapFragmentHasChildFragments) || screenDestination != null && isMainMenuState(screenDestination)
    }
}

/**
 * Runs HideMenuOnPartialExpandEffect when shouldHideMainMenu is set and the sheet is at or heading
 * to PartiallyExpanded.
 */
@Composable
public fun HideMainMenuOnPartialExpandInActiveRentLaunchedEffect(
    sheetState: SheetState,
    shouldHideMainMenu: Boolean
) {
    // Work launched in this composition-bound scope is not cancelled when the effect below
    // restarts on a new sheet value. It ends only when this composable leaves composition.
    val coroutineScope = rememberCoroutineScope()

    val currentValue = sheetState.currentValue
    val targetValue = sheetState.targetValue

    // shouldHideMainMenu is not a key, so a change to it alone does not rerun this check.
    LaunchedEffect(currentValue, targetValue) {
        if (shouldHideMainMenu&&
                (targetValue == SheetValue.PartiallyExpanded || currentValue == SheetValue.PartiallyExpanded)
        ) {
            coroutineScope.launch(block = HideMenuOnPartialExpandEffect(sheetState))
        }
    }
}

/**
 * On every settle at PartiallyExpanded, starts the tracker effect, clears needTrackState and calls
 * the newest onPartialExpand.
 */
@Composable
public fun OnBottomSheetPartialExpandLaunchedEffect(
    sheetValue: SheetValue,
    tracker: ScrollState,
    needTrackState: BooleanState,
    onPartialExpand: () -> Unit
) {
    val onPartialExpandState = rememberUpdatedState(onPartialExpand)
    LaunchedEffect(sheetValue) {
        if (sheetValue == SheetValue.PartiallyExpanded) {
            // launch does not suspend, so the next two lines run at once. This child job is
            // cancelled if sheetValue changes before it finishes.
            launch(block = OnBottomSheetPartialExpandEffect(tracker))
            needTrackState.setState(false)
            readPartialExpandCallback(onPartialExpandState)()
        }
    }
}

internal fun readPartialExpandCallback(state: State<() -> Unit>): () -> Unit = state.value

/**
 * Calls the newest onExpand when the sheet reaches Expanded on a passenger-state destination.
 * bottomSheetDestination is read as of the launch, not as a key.
 */
@Composable
public fun OnTrackMainMenuExpandLaunchedEffect(
    sheetValue: SheetValue,
    bottomSheetDestination: NavDestination?,
    onExpand: () -> Unit
) {
    val onExpandState = rememberUpdatedState(onExpand)
    LaunchedEffect(sheetValue) {
        if (sheetValue == SheetValue.Expanded && bottomSheetDestination != null && bottomSheetDestination.isPassengerState) {
            readMainMenuExpandCallback(onExpandState)()
        }
    }
}

internal fun readMainMenuExpandCallback(state: State<() -> Unit>): () -> Unit = state.value

/**
 * Sets the peek height to a base height plus the bottom navigation-bar inset. It animates only
 * when the sheet is resting at PartiallyExpanded and snaps otherwise.
 */
@Composable
public fun PeekHeightLaunchedEffect(
    currentValue: SheetValue,
    targetValue: SheetValue,
    bottomSheetDestination: NavDestination?,
    animatable: Animatable<Dp, AnimationVector1D>
) {
    // Order matters: a destination that is both MeltaTec and a checkout route gets PaneWidth.
    // Example: a passenger destination with a 48dp inset gives 148dp.
    val dps = when {
        bottomSheetDestination == null  -> 0.dp
        bottomSheetDestination.isMeltaTec -> PaneWidth
        bottomSheetDestination.isCheckoutRoute-> 230.dp
        // Any other non-null destination throws IllegalStateException during composition.
        !bottomSheetDestination.isPassengerState -> error("Incorrect state")
        else -> 100.dp
    }

    // The peek height also covers the navigation bar inset.
    val density = LocalDensity.current
    // getBottom returns pixels, and toDp converts them with the current density.
    val navigationBarHeight = with(density) {
        WindowInsets.navigationBars.getBottom(density).toDp()
    }
    val topPadding = dps + navigationBarHeight

    // The sheet values are not keys, so the choice between animating and snapping uses the values
    // from the composition that last changed animatable or topPadding.
    LaunchedEffect(animatable, topPadding) {
        if (
                currentValue == SheetValue.PartiallyExpanded &&
                targetValue == SheetValue.PartiallyExpanded
        ) {
            animatable.animateTo(topPadding)
        } else {
            animatable.snapTo(topPadding)
        }
    }
}

/**
 * On Hidden with no main-activity child fragments, pops one back-stack entry for a MeltaTec-graph
 * sheet destination, but never while the screen is in the main-menu state.
 */
@Composable
public fun PopBottomSheetBackStackOnHiddenLaunchedEffect(
    sheetValue: SheetValue,
    screenDestination: NavDestination?,
    mainActivityHasChildFragments: Boolean,
    bottomSheetDestination: NavDestination?,
    navController: NavController
) {
    LaunchedEffect(sheetValue) {
        if (sheetValue == SheetValue.Hidden && !mainActivityHasChildFragments) {
            if (screenDestination != null && isMainMenuState(screenDestination)) {
                return@LaunchedEffect
            }
            if (bottomSheetDestination != null && bottomSheetDestination.isMeltaTecGraph) {
                navController.popBackStack()
            }
        }
    }
}

/**
 * Restarts whenever any input changes. Restarting cancels a show, hide or partialExpand animation
 * that is still running.
 */
@Composable
public fun ToggleBottomSheetStateLaunchedEffect(
    sheetState: SheetState,
    screenDestination: NavDestination?,
    bottomSheetDestination: NavDestination?,
    mainActivityHasChildFragments: Boolean,
    mapFragmentHasChildFragments: Boolean,
    myAutoPrimary: Boolean
) {
    LaunchedEffect(
        screenDestination,
        bottomSheetDestination,
        mainActivityHasChildFragments,
        mapFragmentHasChildFragments,
        myAutoPrimary
    ) {
        if (
            computeBottomSheetVisibility(
                screenDestination,
                bottomSheetDestination,
                mainActivityHasChildFragments,
                mapFragmentHasChildFragments,
                myAutoPrimary
            )
        ) {
            sheetState.show()
        } else if (bottomSheetDestination != null && bottomSheetDestination.isCheckoutRoute) {
            // Checkout routes park at PartiallyExpanded instead of hiding.
            sheetState.partialExpand()
        } else {
            sheetState.hide()
        }
    }
}

/**
 * The when branches are checked in order. Null destinations or main-activity child fragments never
 * veto. Home with a passenger sheet vetoes only without map child fragments. Ride and driver
 * screens always veto. Promo vetoes when myAutoPrimary is true.
 */
private fun isDestinationExcludingBottomSheet(
    screenDestination: NavDestination?,
    bottomSheetDestination: NavDestination?,
    mainActivityHasChildFragments: Boolean,
    mapFragmentHasChildFragments: Boolean,
    myAutoPrimary: Boolean
): Boolean {
    return when {
        screenDestination == null || bottomSheetDestination == null -> false
        mainActivityHasChildFragments -> false
        screenDestination.isHomeState && bottomSheetDestination.isPassengerState -> !mapFragmentHasChildFragments
        screenDestination.isRideState -> true
        screenDestination.isDriverState -> true
        screenDestination.isPromoState -> myAutoPrimary
        else -> false
    }
}

/**
 * Until both destinations are known, every proposed value is refused.
 */
private fun shouldAllowSheetState(
    value: SheetValue,
    screenDestination: NavDestination?,
    bottomSheetDestination: NavDestination?,
    mainActivityHasChildFragments: Boolean,
    mapFragmentHasChildFragments: Boolean,
    myAutoPrimary: Boolean
): Boolean {
    if (screenDestination == null || bottomSheetDestination == null) return false
    return when (value) {
        // Moving to Hidden is confirmed only when the sheet should not be visible for the current
        // destinations.
        SheetValue.Hidden -> !computeBottomSheetVisibility(
            screenDestination,
            bottomSheetDestination,
            mainActivityHasChildFragments,
            mapFragmentHasChildFragments,
            myAutoPrimary
        )
        // Expanded is always confirmed once both destinations are non-null.
        SheetValue.Expanded -> true
        // The sheet may settle at PartiallyExpanded on any route, including checkout.
        SheetValue.PartiallyExpanded -> true
    }
}
