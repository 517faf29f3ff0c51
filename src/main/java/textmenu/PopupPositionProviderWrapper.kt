package textmenu

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * A wrapper that caches the last value of [PopupPositionProvider.calculatePosition] and returns it
 *  if the parameters remain unchanged, this avoids wasteful calls to [calculatePosition] since we
 *  can have arguments that include [IntSize] and [IntRect], we'll depend on equality/hashcode based
 *  caching method.
 */
internal class PopupPositionProviderWrapper(
    private val popupPositionProvider: PopupPositionProvider,
) : PopupPositionProvider {

    private var lastWindowSize: IntSize? = null
    private var lastLayoutDirection: LayoutDirection? = null
    private var lastPopupContentSize: IntSize? = null
    private var lastAnchorBounds: IntRect? = null
    private var lastResult: IntOffset? = null

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // Recomputes when nothing is cached yet or when the anchor bounds, window size, layout
        // direction or content size differs from the last call.
        if (lastResult == null ||
            lastAnchorBounds != anchorBounds ||
            lastWindowSize != windowSize ||
            lastLayoutDirection != layoutDirection ||
            lastPopupContentSize != popupContentSize
        ) {
            val result = popupPositionProvider.calculatePosition(
                anchorBounds,
                windowSize,
                layoutDirection,
                popupContentSize
            )
            // The cached inputs and the result are stored together, so the next comparison matches
            // this result.
            lastWindowSize = windowSize
            lastLayoutDirection = layoutDirection
            lastPopupContentSize = popupContentSize
            lastAnchorBounds = anchorBounds
            lastResult = result
        }
        // Never null here, since the branch above fills lastResult whenever it was null.
        return lastResult!!
    }
}
