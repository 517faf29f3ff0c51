/*
 * Wraps one segment's content in a centered Box that is clickable and marked with the Tab role. It
 * has no press indication.
 */
package app.segmentedcontrol

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role

@Composable
fun SegmentedControlTab(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Every tab gets the same test tag, so a lookup by that tag matches all of them.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .clickable(
                interactionSource = null,
                indication = null,
                role = Role.Tab,
                onClick = onClick,
            )
            .testTag("DiscountsTestTag.Tab")
    ) {
        content()
    }
}
