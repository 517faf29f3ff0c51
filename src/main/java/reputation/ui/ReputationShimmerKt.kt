/*
 * Draws the loading placeholder for the reputation screen. A top app bar shows the localized title
 * and a working navigation action, then a padded column stacks fixed-size shimmer boxes separated
 * by spacers. It ends with a horizontal row of three placeholders and a vertical list of four.
 * Only onClick is wired to anything, and no size or count depends on loaded data.
 */
package reputation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox
import ui.theme.CitydriveTheme as AppTheme
import app.compose.TopAppBar
import dalrodex.today.feature.reputation.ReputationStrings

@Composable
public fun ReputationShimmer(onClick: () -> Unit) {

    // Only the width is filled, so the background covers just the height the content measures to,
    // not the whole screen.
    Column(modifier = Modifier.fillMaxWidth().background(AppTheme.colors.background.primary)) {
        // The title is resolved during composition, so it follows the current locale. The bar
        // stays usable while content loads, letting the user navigate away before any data
        // arrives.
        val title = stringResource(ReputationStrings.reputation)
        TopAppBar(
            title = title,
            onNavigationClick = onClick,
        )
        Column(
            modifier = Modifier
                .padding(top = 24.dp, start = 20.dp, end = 20.dp)
        ) {

            ShimmerBox(
                height = 32.dp,
                width = 254.dp,
            )

            // The Spacer has no size of its own, so its top padding alone produces the 20.dp gap.
            Spacer(
                modifier = Modifier
                    .padding(top = 20.dp)
            )

            ShimmerBox(
                height = 16.dp,
                width = 374.dp,
            )

            Spacer(
                modifier = Modifier
                    .padding(top = 20.dp)
            )

            // These two lines are grouped with a 6.dp gap, tighter than the 20.dp gaps around
            // them, and the second is shorter (181 against 374 dp).
            Column {

                ShimmerBox(
                    height = 16.dp,
                    width = 374.dp,
                )

                Spacer(
                    modifier = Modifier
                        .padding(top = 6.dp)
                )

                ShimmerBox(
                    height = 16.dp,
                    width = 181.dp,
                )
            }

            Spacer(
                modifier = Modifier
                    .padding(top = 20.dp)
            )

            // Placeholder rows; their content is shared with the loaded screen's shimmer items.
            LazyRow {
                items(count = 3, itemContent = ReputationShimmerSingletons.boxLambda)
            }

            Spacer(
                modifier = Modifier
                    .padding(top = 20.dp)
            )

            // Its item content comes from the same singleton holder as the row above, so changing
            // count only changes how many placeholders appear.
            LazyColumn {
                items(count = 4, itemContent = ReputationShimmerSingletons.itemLambda)
            }
        }
    }
}
