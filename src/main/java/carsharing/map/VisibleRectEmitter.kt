/*
 * Suspend callback that, each time it runs, publishes the rectangle currently stored in the atomic
 * reference, possibly null, into the state flow; the scope argument is unused.
 */
package carsharing.map

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import ru.alneria.sdk.coordinates.GeoRect

internal class VisibleRectEmitter(
    private val visibleRect: MutableStateFlow<GeoRect?>,
    private val rectRef: AtomicReference<GeoRect?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        visibleRect.emit(rectRef.get())
    }
}
