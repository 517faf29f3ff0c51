/*
 * Renders quick filter chips. With more than one filter they are split into several horizontally
 * scrollable rows; otherwise a single chip is shown. Every click reports the tapped filter's id
 * through onFilterClick.
 */
package app.filters.compose

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.filters.ui.UiQuickFilter
import app.ui.component.chipWithIconAndText
import androidx.compose.ui.unit.dp

@Composable
fun QuickFiltersContent(
    filters: List<UiQuickFilter>,
    onFilterClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        // chunked uses size / 2 with integer division, so there are not always two rows: 4 filters
        // give two rows of 2, 5 give rows of 2, 2 and 1, and 3 give three rows of 1. Each row
        // remembers its own scroll state, so rows scroll independently.
        if (filters.size > 1) {
            // Each chunk becomes its own horizontally scrollable row of chips
            filters
                .chunked(filters.size / 2)
                .forEach { chunk ->
                    Row(
                        modifier = Modifier
                            .padding(vertical = 4.dp)
                            .horizontalScroll(rememberScrollState()),
                    ) {
                        // The first chip gets 20dp at the start and the last gets 20dp at the end,
                        // while the others get 4dp per side, leaving 8dp between neighbours. A
                        // one-chip row gets 20dp on both sides.
                        chunk.forEachIndexed { index, filter ->
                            chipWithIconAndText(
                                text = filter.title,
                                isSelected = filter.isSelected,
                                onClick = { onFilterClick(filter.id) },
                                modifier = Modifier.padding(
                                    start = if (index == 0) 20.dp else 4.dp,
                                    end = if (index == chunk.size - 1) 20.dp else 4.dp,
                                ),
                                icon = filter.iconUrl,
                            )
                        }
                    }
                }
        } else {
            // filters must not be empty: with zero items, first() throws NoSuchElementException.
            filters.first().let { filter ->
                chipWithIconAndText(
                    text = filter.title,
                    isSelected = filter.isSelected,
                    onClick = { onFilterClick(filter.id) },
                    modifier = Modifier.padding(horizontal = 20.dp),
                    icon = filter.iconUrl,
                )
            }
        }
    }
}
