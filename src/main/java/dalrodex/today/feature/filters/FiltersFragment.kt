/*
 * Hosts a Compose bottom-sheet navigation graph inside a fragment, with the filters sheet as the
 * start destination and an info sheet reachable from it. The FilterMode passed to newInstance is
 * read back from the fragment arguments and becomes the default navigation argument of the filters
 * route. While the composition is active, a coroutine follows the back stack and publishes a
 * fragment result saying whether the sheet may be hidden. The info sheet scopes its
 * CarFiltersViewModel lookup to the filters back stack entry, so both sheets read the same state.
 * When the filters sheet leaves composition, SheetDisposable decides whether to pop the whole
 * fragment.
 */
package dalrodex.today.feature.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.material.navigation.ModalBottomSheetLayout
import androidx.compose.material.navigation.bottomSheet
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.compose.content
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import dagger.hilt.android.AndroidEntryPoint
import filters.FilterMode
import app.filters.compose.FiltersInfoScreen
import app.filters.compose.FiltersRoute
import ui.theme.CitydriveTheme as Theme

@AndroidEntryPoint
class FiltersFragment : Hilt_FiltersFragment() {

    /**
     * Sends the flag through the parent fragment manager under a fixed request key; a listener
     * there reads the Boolean from the bundle under the value key.
     */
    private fun setSheetHideable(isHideable: Boolean) {
        setFragmentResult("FILTERS_HIDEABLE_KEY", bundleOf("FILTERS_HIDEABLE_VALUE_KEY" to isHideable))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = content {
        Theme {
            // With half-expanded skipped, the sheet is only ever fully open or hidden, and it
            // opens fully on first show.
            val sheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Expanded,
                skipHalfExpanded = true
            )
            // remember keeps one navigator across recompositions, so rememberNavController is not
            // handed a new navigator on each pass.
            val bottomSheetNavigator = remember { BottomSheetNavigator(sheetState) }
            val navigator = rememberNavController(bottomSheetNavigator)
            // Keyed on Unit, the collection starts once and is cancelled when the composition
            // leaves, so only one collector runs.
            LaunchedEffect(Unit) { collectBackStack(navigator) }
            ModalBottomSheetLayout(
                bottomSheetNavigator = bottomSheetNavigator,
                modifier = Modifier.navigationBarsPadding(),
                sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                scrimColor = Color.Transparent
            ) {
                NavHost(
                    navController = navigator,
                    startDestination = "FiltersBottomSheet"
                ) {
                    createSheets(this, navigator)
                }
            }
        }
    }

    // Tells the parent whether the filters sheet is the current destination
    private suspend fun collectBackStack(navController: NavController) {
        // Emits on each destination change: moving to the info sheet sends false, and popping back
        // to the filters sheet sends true again.
        navController.currentBackStackEntryFlow.collect {
            if (it.destination.route == "FiltersBottomSheet") {
                setSheetHideable(true)
            } else {
                setSheetHideable(false)
            }
        }
    }

    companion object {
        /**
         * Stores the mode under FILTERS_KEY, which buildFilterEntries reads later; without these
         * arguments, requireArguments throws when the graph is built.
         */
        fun newInstance(filterKey: FilterMode): FiltersFragment {
            return FiltersFragment().apply {
                arguments = bundleOf("FILTERS_KEY" to filterKey)
            }
        }
    }

    private fun createSheets(navGraphBuilder: NavGraphBuilder, navController: NavHostController) {
        navGraphBuilder.bottomSheet(
            route = "FiltersBottomSheet",
            arguments = buildFilterEntries()
        ) {
            createFiltersSheet(navController)
        }
        navGraphBuilder.bottomSheet(
            route = "FiltersInfoBottomSheet"
        ) { backStackEntry ->
            createInfoSheetContent(navController, backStackEntry)
        }
    }

    /**
     * The default value is read when the graph is built, so requireNotNull throws there if the
     * argument bundle lacks a FilterMode.
     */
    private fun buildFilterEntries() = listOf(
        navArgument("FILTERS_KEY") {
            type = NavType.SerializableType(FilterMode::class.java)
            defaultValue = requireNotNull(
                BundleCompat.getSerializable(
                    requireArguments(),
                    "FILTERS_KEY",
                    FilterMode::class.java
                )
            )
        }
    )

    @Composable
    private fun createFiltersSheet(navController: NavHostController) {
        // Without an explicit owner, this view model is scoped to the filters back stack entry,
        // which is the same instance the info sheet looks up.
        val carPagerViewModel = hiltViewModel<CarFiltersViewModel>()
        FiltersRoute(
            onNavigateToSavedFilters = { navigateToInfoSheet(navController) },
            onNavigateBack = { navigateBackToCarPager() },
            viewModel = carPagerViewModel
        )
        // Keyed on Unit, dispose runs only when the filters sheet leaves composition, not on
        // recomposition.
        DisposableEffect(Unit) {
            SheetDisposable(navController, this@FiltersFragment, carPagerViewModel)
        }
    }

    private fun navigateToInfoSheet(navController: NavHostController) {
        navController.navigate("FiltersInfoBottomSheet")
    }

    private fun navigateBackToCarPager() {
        // Removes this fragment from the parent manager rather than popping a destination inside
        // the nav graph.
        parentFragmentManager.popBackStack()
    }

    @Composable
    private fun createInfoSheetContent(navController: NavHostController, backStackEntry: NavBackStackEntry) {
        // getBackStackEntry throws if the filters route is not on the stack; remember keeps the
        // lookup until backStackEntry changes.
        val navBackStackEntry = remember(backStackEntry) {
            navController.getBackStackEntry("FiltersBottomSheet")
        }
        val carPagerViewModel = hiltViewModel<CarFiltersViewModel>(
            viewModelStoreOwner = navBackStackEntry
        )
        // Scoped to the info sheet entry, so each new visit creates an instance whose init logs
        // the appearance.
        val filtersViewModel = hiltViewModel<FiltersViewModel>()
        val uiState by carPagerViewModel.uiState.collectAsStateWithLifecycle()
        // The click logs the back tap and then pops to the filters sheet, which makes
        // collectBackStack send true.
        FiltersInfoScreen(
            quickFilters = uiState.quickFilters,
            onClick = {
                filtersViewModel.getTrackingFlow()
                navController.popBackStack()
            }
        )
    }
}
