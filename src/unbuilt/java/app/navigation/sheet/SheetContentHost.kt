/*
 * Shows navigation content for a non-null view model and reports later visibility changes of the
 * probe to the show and hide callbacks. A snapshotFlow over the probe's isVisible feeds
 * SheetVisibilityCollector, which picks one of the two State-held lambdas.
 */
package app.navigation.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import app.ids.FavoriteLocationViewModel
import app.navhost.NavigationHost
import app.probe.ProbeUnsupportedException
import app.scope.ChipRowScope
import app.state.EntryStateHolder
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

@Composable
fun SheetContentHost(
    scope: ChipRowScope,
    viewModel: FavoriteLocationViewModel?,
    probe: ProbeUnsupportedException,
    navController: EntryStateHolder,
    onShow: (FavoriteLocationViewModel) -> Unit,
    onHide: (FavoriteLocationViewModel) -> Unit
) {
    viewModel?.let {
        // Held in updated State so the running effect calls the newest lambdas without restarting
        // when the caller passes new ones.
        val showCallback = rememberUpdatedState(onShow)
        val hideCallback = rememberUpdatedState(onHide)
        // Restarts collection when the probe or view model changes; distinctUntilChanged keeps
        // repeated equal values from firing callbacks.
        LaunchedEffect(probe, it) {
            // The current visibility is skipped; only later changes reach the callbacks
            snapshotFlow { probe.isVisible() }
                .distinctUntilChanged()
                .drop(1)
                .collect(SheetVisibilityCollector(it, showCallback, hideCallback))
        }
        NavigationHost(it, navController) {
            // The cast means any destination that is not a SheetNavigator.BookingRequest throws
            // ClassCastException.
            val content = it.destination()
            (content as SheetNavigator.BookingRequest).content().invoke(scope, it)
        }
    }
}

internal fun visibleContent(onShow: State<(FavoriteLocationViewModel) -> Unit>) = onShow.value

internal fun hiddenContent(onHide: State<(FavoriteLocationViewModel) -> Unit>) = onHide.value
