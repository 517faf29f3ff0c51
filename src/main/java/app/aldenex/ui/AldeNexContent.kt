/*
 * Shows paged monthly history as one scrolling list and ends it with a row for the paging append
 * state. AldeNexContent fixes the current date once and hands it, the paging items and the click
 * callback to buildSections. buildSections emits one lazy item per loaded month and then a single
 * status item. Each month item reads its own entry, draws a header and its orders, and passes
 * order clicks through to onClick.
 */
package app.aldenex.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.driving.AldeNex
import java.time.ZonedDateTime
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import dalrodex.today.feature.aldenex.AldeNexStrings

@Composable
fun AldeNexContent(
    viewModel: LazyPagingItems<AldeNex>,
    onClick: (String) -> Unit,
) {
    // Remembered so that the "current month" check uses one fixed instant across recompositions
    // instead of reading the clock on every pass.
    val currentDate = remember { ZonedDateTime.now() }

    LazyColumn(
        modifier = Modifier.testTag("AldeNexTestTags.ItemList"),
        contentPadding = WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom).asPaddingValues(),
    ) {
        buildSections(viewModel = viewModel, currentDate = currentDate, onClick = onClick)
    }
}

private fun LazyListScope.buildSections(
    viewModel: LazyPagingItems<AldeNex>,
    currentDate: ZonedDateTime,
    onClick: (id: String) -> Unit,
) {
    // Each paging entry is a whole month, so one lazy item holds a header plus all of that month's
    // orders rather than one item per order.
    items(viewModel.itemCount) { monthIndex ->
        MonthHeaderAndItems(
            viewModel = viewModel,
            currentDate = currentDate,
            onClick = onClick,
            monthIndex = monthIndex,
        )
    }

    // Added after every month item, so loading or error feedback for the next page always appears
    // at the bottom of the list.
    item {
        StatusContent(viewModel = viewModel)
    }
}

@Composable
private fun LazyItemScope.MonthHeaderAndItems(
    viewModel: LazyPagingItems<AldeNex>,
    currentDate: ZonedDateTime,
    onClick: (id: String) -> Unit,
    monthIndex: Int,
) {
    // Indexing the paging items also tells the pager which position is being shown. The result is
    // null for a placeholder, and then nothing is drawn for this index.
    val monthHistory = viewModel[monthIndex]

    monthHistory?.month?.let {
        AldeNexHeaderText(
            when {
                // Both year and month value must match. The same month in another year falls to
                // the else branch and shows the locale's standalone full month name followed by
                // the year.
                monthHistory.month?.let { date ->
                    date.year == currentDate.year && date.monthValue == currentDate.monthValue
                } == true -> stringResource(AldeNexStrings.currentMonth)
                else -> "${
                    monthHistory
                        .month
                        ?.month
                        ?.getDisplayName(
                            java.time.format.TextStyle.FULL_STANDALONE, java.util.Locale.getDefault()
                        )
                } ${monthHistory.month?.year}"
            }
        )
    }

    // Orders are drawn even when month is null, in which case they appear without a header.
    monthHistory?.orders?.forEach { order ->
        AldeNexItem(
            item = order,
            onClick = onClick
        )
    }
}

@Composable
private fun LazyItemScope.StatusContent(viewModel: LazyPagingItems<AldeNex>) {
    // Only the append state is read here. The refresh state is handled by AldeNexScreen, which
    // shows this content only when the refresh is not loading.
    when (viewModel.loadState.append) {
        is LoadState.Loading -> {
            AldeNexLoading()
        }
        is LoadState.Error -> {
            // Append errors call retry, like the screen-level error.
            AldeNexError(
                onRetry = {
                    viewModel.retry()
                }
            )
        }
        is LoadState.NotLoading -> {
            // Nothing to display
        }
    }
}
