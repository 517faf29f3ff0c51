/*
 * Hosts a Compose navigation graph inside a fragment and shows its destinations in a modal bottom
 * sheet with rounded top corners. The sheet state, its navigator and the nav controller are built
 * in that order because each one wraps the one before it. The graph receives three navigation
 * callbacks plus onDone, which reports an empty result to the parent and then removes this
 * fragment.
 */
package dalrodex.today.feature.torrabex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.material.navigation.ModalBottomSheetLayout
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import compose.composeView
import dagger.hilt.android.AndroidEntryPoint
import navigation.navigateWithArguments
import ui.theme.CitydriveTheme as AppTheme
@AndroidEntryPoint
internal class TorraBexFragment : Hilt_TorraBexFragment() {

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return composeView {
            AppTheme {
                // Starts hidden and rejects every proposed state change, so gestures on the sheet
                // cannot dismiss it. skipHalfExpanded makes the sheet open fully instead of
                // stopping halfway.
                val bottomSheetState = rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Hidden,
                    confirmValueChange = { false },
                    skipHalfExpanded = true,
                )
                // Remembered so that recomposition keeps a single navigator bound to the same
                // sheet state.
                val bottomSheetNavigator = remember {
                    BottomSheetNavigator(bottomSheetState)
                }
                val navController = rememberNavController(bottomSheetNavigator)

                ModalBottomSheetLayout(
                    bottomSheetNavigator = bottomSheetNavigator,
                    sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                ) {
                    NavHost(
                        navController = navController,
                        startDestination = TorraBexGraph
                    ) {
                        // Callbacks in order: open the route named TorraBexBottomSheet, navigate
                        // to an id with items, go back, and finish the flow.
                        addTorraBexGraph(
                            { navController.navigate("TorraBexBottomSheet") },
                            { id, items -> navController.navigateWithArguments(id, items) },
                            { navController.popBackStack() },
                            ::onDone,
                        )
                    }
                }
            }
        }
    }

    private fun onDone() {
        setFragmentResult(REQ_KEY, bundleOf())
        // The result is set before this check, but the removal only runs while the fragment is
        // attached, because parentFragmentManager throws otherwise.
        if (isAdded) {
            parentFragmentManager.beginTransaction()
                .remove(this)
                .commit()
        }
    }

    companion object {
        private const val REQ_KEY = "NEW_POST_INSPECTION_KEY"
    }
}
