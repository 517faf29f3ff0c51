package dalrodex.today

import app.ids.i0_2
import app.ids.p1_2
import kotlinx.coroutines.CoroutineScope

/** Launched-effect body of MainPane that hands [target] to [action]. */
internal class InvokeWithStateEffect(
    private val action: (i0_2) -> Unit,
    private val target: p1_2,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The action runs synchronously on the launching coroutine and never suspends, so the effect
     * finishes right after it returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        action(target)
    }
}
