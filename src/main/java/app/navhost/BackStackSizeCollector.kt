/*
 * Collects back-gesture events and, only while the back stack holds more than one entry, flags the
 * gesture as handled and copies its progress into shared state.
 */
package app.navhost

import androidx.activity.BackEventCompat
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.FlowCollector

internal class BackStackSizeCollector<T>(
    private val backStackEntries: State<List<NavBackStackEntry>>,
    private val handled: MutableState<Boolean>,
    private val progress: MutableFloatState
) : FlowCollector<BackEventCompat> {
    override suspend fun emit(value: BackEventCompat) {
        // With one entry or none, the event changes neither state.
        if (backStackEntries.value.size > 1) {
            handled.value = true
            progress.floatValue = value.progress
        }
    }
}
