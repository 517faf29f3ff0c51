/*
 * Shows documents in a lazy column below a 16 dp top gap, on the primary background. Each document
 * becomes an ActualDocumentItem whose click reports that document. A bottom content padding equal
 * to the navigation bar inset lets the last row scroll clear of the bar.
 */
package app.solnotix.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import domain.ActualDocument
import ui.theme.CitydriveTheme as AppTheme
@Composable
internal fun ActualDocumentsContent(
    items: List<ActualDocument>,
    onItemClick: (ActualDocument) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(AppTheme.colors.background.primary),
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // The inset is applied as content padding rather than as outer padding, so rows can still
        // scroll under the navigation bar while the final row can move above it.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
            ),
        ) {
            buildItems(
                items = items,
                onItemClick = onItemClick,
            )
        }
    }
}

private fun LazyListScope.buildItems(
    items: List<ActualDocument>,
    onItemClick: (ActualDocument) -> Unit,
) {
    // Document ids serve as keys, so item state follows a document when the list changes; Compose
    // throws if two documents share an id. Every item returns the same null content type, so all
    // rows share one reuse pool.
    items(
        count = items.size,
        key = { index -> items[index].id },
        contentType = { null },
    ) { index ->
        val item = items[index]
        // The click lambda captures the document itself, so the callback receives that object
        // rather than a position.
        ActualDocumentItem(
            text = item.name,
            onClick = { onItemClick(item) },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
