/*
 * On disposal, reports every entry in the back stack state to the navigator as having finished its
 * transition.
 */
package app.navhost

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

class BackStackDisposable(
    private val backStackEntries: State<List<NavBackStackEntry>>,
    private val navigator: ComposeNavigator
) : DisposableEffectResult {

    override fun dispose() {
        // The state is read at dispose time, so entries added after construction are included too.
        for (entry in backStackEntries.value) {
            navigator.onTransitionComplete(entry)
        }
    }
}
