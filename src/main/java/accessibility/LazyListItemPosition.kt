package accessibility

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * The position of a row in a lazy list, kept in the row's semantics so that tests find rows by
 * index.
 */
val LazyListItemPosition = SemanticsPropertyKey<Int>("LazyListItemPosition")

fun SemanticsPropertyReceiver.setLazyListItemPosition(index: Int) {
    set(LazyListItemPosition, index)
}
