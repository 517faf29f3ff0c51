package dalrodex.today

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

/** Launched-effect body of [MainScreen] that hands [target] to [action]. */
internal class InvokeWithStateEffect(
    private val action: (NavController) -> Unit,
    private val target: NavHostController,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The action runs synchronously on the launching coroutine and never suspends, so the effect
     * finishes right after it returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        action(target)
    }
}
