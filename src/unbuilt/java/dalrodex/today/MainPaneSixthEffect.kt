package dalrodex.today

import j3.m1_2
import kotlinx.coroutines.CoroutineScope

/** Launched-effect body of MainPane that suspends on the given state's [m1_2.c] call. */
internal class MainPaneSixthEffect(private val state: m1_2) : suspend (CoroutineScope) -> Unit {
    /**
     * Unlike the sibling effects, this one calls c rather than m on the state.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        state.c()
    }
}
