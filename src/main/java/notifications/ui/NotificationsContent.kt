/*
 * Shows the loaded messages as a lazily composed list with one NotificationItem per message. The
 * list carries a test tag for UI tests. An empty list composes no items.
 */
package notifications.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import accessibility.setLazyListItemPosition
import messages.domain.Message

@Composable
fun NotificationsContent(messages: List<Message>) {
    // Only the bottom system-bar inset is applied, as content padding, so the last item can scroll
    // clear of the navigation bar while the list itself still fills the space.
    LazyColumn(
        contentPadding = WindowInsets.systemBars.only(WindowInsetsSides.Bottom).asPaddingValues(),
        modifier = Modifier.testTag("NotificationTestTags.List"),
    ) {
        // Each item's index is recorded in its semantics through setLazyListItemPosition.
        itemsIndexed(messages) { index, item ->
            NotificationItem(
                item = item,
                modifier = Modifier.semantics { setLazyListItemPosition(index) },
            )
        }
    }
}
