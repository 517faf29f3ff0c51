/*
 * Draws a tappable single-line field with an edit icon and either the given value or a
 * placeholder, and hands the raw value back on tap. The shown text and its colour both come from
 * the same nullable hint. The click callback gets the hint itself, so a null hint reaches the
 * caller as null even while the placeholder is on screen.
 */
package forcefinish.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dalrodex.today.R
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun ForceFinishTextField(
    hint: String?,
    onClick: ((String?) -> Unit),
    modifier: Modifier = Modifier,
) {
    // Falls back to a placeholder string when no value is set
    val text = hint ?: stringResource(R.string.service_station_report_initialstring)
    // Tapping anywhere in the 56 dp row fires onClick. The test tag is a plain string literal, so
    // UI tests must look it up by that exact text.
    Row(
        modifier = modifier
            .background(color = AppTheme.colors.background.secondary, shape = RoundedCornerShape(size = 12.dp))
            .height(56.dp)
            .clickable { onClick.invoke(hint) }
            .testTag("WeldaRelTestTags.EDIT_TEXT_FIELD"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative and has no content description, so accessibility services read
        // only the text.
        Icon(
            painter = painterResource(R.drawable.ic_edit),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 15.dp),
            tint = AppTheme.colors.icon.secondary
        )
        // The colour follows whether hint has visible content. A null hint shows the placeholder
        // in tertiary, and a blank hint such as three spaces is drawn as-is, also in tertiary.
        // Only non-blank values use the primary colour.
        Text(
            text = text,
            color = if (!hint.isNullOrBlank()) AppTheme.colors.text.primary else AppTheme.colors.text.tertiary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.body,
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
        )
    }
}
