/*
 * A pointer input handler that swallows drag gestures. Every drag it detects has its changes
 * marked consumed, so other gesture handlers that check consumption do not act on the drag.
 */
package app.timepicker

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

object PreventDraggingHandler : PointerInputEventHandler {
    // Keeps consuming every drag change so that dragging has no effect.
    override suspend fun PointerInputScope.invoke() {
        // detectDragGestures returns once a drag ends or is cancelled, so the loop starts
        // detection again for the next drag.
        while (true) {
            detectDragGestures(
                onDragStart = {},
                onDragEnd = { Offset.Zero },
                onDragCancel = { Offset.Zero },
                onDrag = { change, _ -> change.consume() }
            )
        }
    }
}
