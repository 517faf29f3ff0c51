/*
 * Lays out the filters title, an icon button right after it, a flexible spacer and, only when
 * isResetVisible is true, a reset text button at the trailing edge. The icon button's click goes
 * to onCloseClick and the reset click goes to onResetClick. No state is kept here, so the caller
 * alone decides whether reset appears.
 */
package app.filters.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kit.Text as AppText
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.filters.FiltersStrings

/**
 * Title row with an info button and an optional reset action. Both clicks are passed straight to
 * the caller.
 */
@Composable
fun FiltersHeader(
    isResetVisible: Boolean,
    onCloseClick: () -> Unit,
    onResetClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding and the test tag follow the caller's modifier and apply to the whole row, so a
    // lookup by this tag finds the title, icon and reset button together.
    Row(
        modifier = modifier
            .padding(start = 20.dp, end = 20.dp, bottom = 8.dp)
            .testTag("FiltersTestTags.FilterTitle"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(
            text = stringResource(FiltersStrings.filtersTitle),
            style = AppTheme.typography.title2,
        )
        // The info button sits directly after the title text, not at the far end of the row.
        IconButton(
            onClick = onCloseClick,
            modifier = Modifier.testTag("FiltersTestTags.ICON_BUTTON"),
            content = FiltersHeaderLambdas.filterInfoLambda,
        )
        // weight(1f) takes all leftover width, pushing the reset button to the right edge. When
        // reset is hidden, the spacer simply fills the rest of the row.
        Spacer(modifier = Modifier.weight(1f))

        if (isResetVisible) {
            TextButton(
                onClick = onResetClick,
                modifier = Modifier.testTag("FiltersTestTags.RESET_BUTTON"),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.textButtonColors(
                    contentColor = AppTheme.colors.controls.accent,
                ),
                contentPadding = PaddingValues(horizontal = 14.dp, vertical = 8.dp),
            ) {
                Text(text = stringResource(FiltersStrings.reset))
            }
        }
    }
}
