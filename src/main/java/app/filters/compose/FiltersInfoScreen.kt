/*
 * Shows a bottom-sheet screen that explains the quick filters: a drag handle, an intro text and
 * one row per filter, with a confirm button pinned over the bottom. A single scroll state, created
 * inside the Scaffold content, both scrolls the column and drives the button's enabled flag, so
 * the two must keep using the same instance. The onClick callback is passed to the button
 * unchanged. QuickFilterRow draws one filter entry.
 */
package app.filters.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.filters.ui.UiQuickFilter
import app.compose.DragHandle
import kit.Text
import app.ui.component.BottomSheetStyleButton
import coil3.compose.rememberAsyncImagePainter
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.filters.FiltersStrings

@Composable
internal fun FiltersInfoScreen(
    quickFilters: List<UiQuickFilter>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The nested scroll interop connection lets this Compose scrolling cooperate with a View-based
    // scrolling parent. The test tag lets UI tests find the screen.
    Scaffold(
        modifier = modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .testTag("FiltersTestTags.AboutFilterScreen"),
    ) { paddingValues ->
        val scrollState = rememberScrollState()
        // The Box stacks the button on top of the scrolling column instead of placing it below.
        Box(
            modifier = Modifier.padding(paddingValues),
        ) {
            // The 96 dp bottom padding is applied before verticalScroll, so it lies outside the
            // scroll area and keeps the last row clear of the overlaid button.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = 20.dp,
                        end = 20.dp,
                        bottom = 96.dp,
                    )
                    .verticalScroll(scrollState),
            ) {
                DragHandle()

                Text(
                    modifier = Modifier
                        .padding(bottom = 20.dp, top = 16.dp)
                        .testTag("FiltersTestTags.AboutFilter"),
                    text = stringResource(FiltersStrings.aboutFilter),
                    style = AppTheme.typography.body,
                )

                // Rows appear in list order. With an empty list, or any content short enough to
                // fit, maxValue is 0, so the button is enabled right away.
                quickFilters.forEach { quickFilter ->
                    QuickFilterRow(
                        iconUrl = quickFilter.iconUrl,
                        title = quickFilter.title,
                        description = quickFilter.description,
                    )
                }
            }
            // The button is aligned to the Box's bottom centre and spans the full width.
            BottomSheetStyleButton(
                text = stringResource(FiltersStrings.buttonLabel),
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                containerColor = AppTheme.colors.controls.primary,
                contentColor = AppTheme.colors.text.primaryOpposite,
                // Active only once the content has been scrolled to the end
                enabled = scrollState.value == scrollState.maxValue,
            )
        }
    }
}

@Composable
private fun QuickFilterRow(
    iconUrl: String,
    title: String,
    description: String,
) {
    Column {
        Row(
            horizontalArrangement = Arrangement.End,
        ) {
            // Coil loads the icon asynchronously from the URL. The fixed 20 dp size keeps the row
            // height steady while the image arrives, and the null description hides the icon from
            // screen readers.
            Image(
                painter = rememberAsyncImagePainter(
                    model = iconUrl,
                ),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )

            Text(
                text = title,
                modifier = Modifier.padding(start = 8.dp),
                style = AppTheme.typography.subtitle2,
            )
        }

        // The description's 20 dp bottom padding is the only spacing between consecutive filter
        // entries.
        Text(
            text = description,
            modifier = Modifier.padding(
                top = 8.dp,
                end = 20.dp,
                bottom = 20.dp,
            ),
            color = AppTheme.colors.text.secondary,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.caption1,
        )
    }
}
