package dalrodex.today

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

/** Launched-effect body that moves the given state back to position 0. */
internal class OnBottomSheetPartialExpandEffect(private val state: ScrollState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Zero is passed as a fixed position on every run, regardless of the state's current
        // value.
        state.scrollTo(0)
    }
}
