/*
 * Wraps SheetState.hide as a suspend function of a coroutine scope, so a launched effect can run
 * it.
 */
package dalrodex.today

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/** Launched-effect body that hides the given sheet. */
@OptIn(ExperimentalMaterial3Api::class)
internal class HideMenuOnPartialExpandEffect(private val state: SheetState) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope goes unused, and the hide runs in the caller's own coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        state.hide()
    }
}
