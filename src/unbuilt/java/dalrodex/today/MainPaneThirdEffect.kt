package dalrodex.today

import j3.m1_2
import kotlinx.coroutines.CoroutineScope

/** Launched-effect body of MainPane that suspends on the given state's [m1_2.m] call. */
internal class MainPaneThirdEffect(private val state: m1_2) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope parameter is unused; the call runs in the caller's coroutine, so cancelling that
     * scope cancels it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        state.m()
    }
}
