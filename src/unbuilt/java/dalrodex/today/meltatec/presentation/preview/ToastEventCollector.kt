/*
 * Collects the view model's detalization state and shows each non-null value as a toast.
 */
package dalrodex.today.meltatec.presentation.preview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ToastEventCollector(
    private val fragment: MeltaTecFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModelOf.detalizationState.collectLatest { state ->
            state?.let {
                // Null states are skipped; for the others, clearDetalization runs before
                // showToast.
                fragment.viewModelOf.clearDetalization()
                fragment.showToast(it)
            }
        }
    }
}
