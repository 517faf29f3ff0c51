/*
 * Composable and modifier helpers for screens. They resolve a color resource through the
 * composition's context, report whether a lazy list is scrolled to its end, bring a list item to
 * the middle of the viewport, add clicks without a ripple and drop focus together with the soft
 * keyboard. isAtBottom wraps the private isLastItemVisible in derived state, so readers recompose
 * only when the answer flips. makeSelectedItemCentered returns its launched Job, which callers may
 * cancel.
 */
package dalrodex.today.composecore

import androidx.annotation.ColorRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun getColorFromContextCompat(@ColorRes colorId: Int): Int {
    val context = LocalContext.current
    return ContextCompat.getColor(context, colorId)
}

@Composable
fun LazyListState.isAtBottom(): Boolean {
    // Keyed on this list state, so a different state object gets a fresh derived state and never
    // reuses the old one.
    return remember(this) {
        derivedStateOf {
            this.isLastItemVisible()
        }
    }.value
}

private fun LazyListState.isLastItemVisible(): Boolean {
    val layoutInfo = this.layoutInfo
    val visibleItems = layoutInfo.visibleItemsInfo
    // An empty list never counts as being at the bottom.
    if (layoutInfo.totalItemsCount == 0) return false
    val lastVisibleItem = visibleItems.last()
    // The limit includes the bottom content padding. With viewportEndOffset 1000 and padding 50,
    // an item ending at 1040 still counts as fully shown.
    val viewportHeight = layoutInfo.viewportEndOffset + layoutInfo.afterContentPadding

    return (lastVisibleItem.index + 1 == layoutInfo.totalItemsCount &&
            lastVisibleItem.offset + lastVisibleItem.size <= viewportHeight)
}

// make selected (!!! respects viewport) element centered!
fun LazyListState.makeSelectedItemCentered(scope: CoroutineScope, index: Int): Job {
    return scope.launch {
        // check if item is visible
        val visibleItem = layoutInfo.visibleItemsInfo.find { it.index == index }
        if (visibleItem != null) {
            // Example: a viewport ending at 1000 has its center at 500. An item at offset 700 with
            // size 100 has its center at 750, so the list scrolls forward by 250.
            val viewportCenter = layoutInfo.viewportEndOffset / 2
            val itemCenter = visibleItem.offset + visibleItem.size / 2
            val distanceFromCenter = itemCenter - viewportCenter
            animateScrollBy(distanceFromCenter.toFloat())
        } else {
            // An item that is off screen is jumped to without animation and lands at the viewport
            // start, not at the center.
            scrollToItem(index = index, scrollOffset = 0)
        }
    }
}


fun Modifier.noRippleClickable(
    onClick: () -> Unit
): Modifier = composed {
    // Remembered inside composed, so each modified element keeps one interaction source across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    this.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = { onClick() }
    )
}


fun clearFocusAndHideKeyboard(
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager
)
{
    focusManager.clearFocus() // hide cursor
    // When there is no keyboard controller, only the focus is cleared.
    keyboardController?.hide() // hide keyboard
}
