/*
 * Coroutine step that collects viewModel.inAppStories and shows each non-null story through
 * showGalveVo.
 */
package dalrodex.today.activities.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class InAppStoriesObserver(private val fragment: MapFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val stream = fragment.viewModel.inAppStories
        // This suspends until the flow ends, and collectLatest cancels the block for the previous
        // story when a newer one arrives.
        stream.collectLatest { story ->
            if (story != null) {
                fragment.showGalveVo(story)
            }
        }
    }
}
