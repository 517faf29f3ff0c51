/*
 * Stand-in for androidx.compose.material:material-navigation (the Compose sheet navigator), which
 * no registry reachable here serves. Only the members the filters and radar sheets call: a sheet route is
 * shown in place, as a plain composable destination of its NavHost, inside the layout's shape;
 * nothing slides or drags, so the sheet state is not read.
 */
package androidx.compose.material.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.Navigator
import androidx.navigation.compose.composable

/** The navigator a sheet layout is built around; its sheets are registered as composable destinations. */
@Navigator.Name("bottomSheet")
class BottomSheetNavigator(@Suppress("UNUSED_PARAMETER") sheetState: ModalBottomSheetState) : Navigator<BottomSheetNavigator.Destination>() {
    override fun createDestination(): Destination = Destination(this)

    class Destination(navigator: BottomSheetNavigator) : NavDestination(navigator)
}

/** Shows [content] (the NavHost of the sheets) clipped to [sheetShape]. */
@Composable
fun ModalBottomSheetLayout(
    bottomSheetNavigator: BottomSheetNavigator,
    modifier: Modifier = Modifier,
    sheetShape: Shape,
    scrimColor: Color,
    content: @Composable () -> Unit,
) {
    Box(modifier.clip(sheetShape)) { content() }
}

/** A sheet destination at [route]. */
fun NavGraphBuilder.bottomSheet(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable ColumnScope.(backStackEntry: NavBackStackEntry) -> Unit,
) {
    composable(route, arguments) { entry -> Column { content(entry) } }
}
