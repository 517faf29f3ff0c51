/*
 * Draws one clickable document row. The title fills the width left over, then a 12 dp gap and a 24
 * dp chevron follow. The row is padded 20 dp horizontally and 18 dp vertically, centred vertically
 * and tagged for UI tests.
 */
package app.solnotix.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.designsystem.DrawableResources
import ui.theme.CitydriveTheme as AppTheme
@Composable
internal fun ActualDocumentItem(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable is applied before padding, so the padded area is part of the touch target and the
    // ripple. Putting padding first would shrink the clickable region to the inner content.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 18.dp)
            .testTag("AgreementTestTags.ActualDocumentItem"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all the space that the spacer and icon leave, so a long title
        // wraps and the chevron stays at the end.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.largeText,
        )
        Spacer(modifier = Modifier.width(12.dp))
        // The chevron has a null content description, so accessibility services treat it as
        // decorative and read only the title.
        Icon(
            painter = painterResource(DrawableResources.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.colors.icon.primary,
        )
    }
}
