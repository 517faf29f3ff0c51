package app.weldarel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The sheet's address action row: a tap asks to choose the address (none is known in the states that show it), and
 * does nothing while the action is disabled.
 */
@Composable
internal fun BottomSheetOrderActions(
    modifier: Modifier = Modifier,
    onLocationSelected: (String) -> Unit,
    isLocationEnabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable(enabled = isLocationEnabled) { onLocationSelected("") },
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}
