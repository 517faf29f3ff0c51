/*
 * Draws a back-arrow icon button with a start inset and a test tag, forwarding each tap directly
 * to onClick.
 */
package app.favoritelocations.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.favoritelocations.R

@Composable
internal fun BackButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .padding(start = 8.dp)
            .testTag("FavoriteLocationTestTags.BACK"),
    ) {
        // The icon has a null content description, so the button has no spoken label. Tests find
        // it by the BACK test tag on the IconButton.
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = null,
            tint = AppTheme.colors.icon.primary,
        )
    }
}
