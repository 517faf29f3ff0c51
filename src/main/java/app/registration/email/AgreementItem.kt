/*
 * Draws one registration agreement row, with a checkbox icon beside the agreement text and an
 * optional line of link text below. The whole column is a single click target with no ripple, and
 * it is disabled when enabled is false. The checkbox only shows the checked flag passed in, so it
 * toggles only if the caller changes that flag in onClick.
 */
package app.registration.email

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.designsystem.DrawableResources
import ui.theme.CitydriveTheme as AppTheme
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

@Composable
internal fun AgreementItem(
    text: AnnotatedString,
    linkText: AnnotatedString?,
    checked: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .clickable(
                interactionSource = null,
                indication = null,
                enabled = enabled,
                onClick = onClick,
            )
            .testTag("RegistrationTestTags.AgreementItem"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Checkbox(checked = checked)
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1F) gives the text the width left after the 24dp icon and the 16dp spacer, so
            // long text wraps instead of pushing the checkbox away.
            Text(
                modifier = Modifier
                    .weight(1F)
                    .testTag("RegistrationTestTags.AgreementItemText"),
                text = text,
                style = AppTheme.typography.caption1,
            )
        }
        linkText?.let {
            Spacer(modifier = Modifier.height(4.dp))
            // The 40dp start padding equals the 24dp icon plus the 16dp spacer, so the link lines
            // up under the main text.
            Text(
                modifier = Modifier.padding(start = 40.dp),
                text = linkText,
                style = AppTheme.typography.body,
            )
        }
    }
}

@Composable
private fun Checkbox(
    checked: Boolean,
) {
    val resource = if (checked) DrawableResources.checkbox_checked else DrawableResources.checkbox_unchecked
    // The tint is Unspecified so the drawable keeps its own colors, and contentDescription is
    // null, which leaves the icon without its own accessibility label.
    Icon(
        modifier = Modifier.size(24.dp), painter = painterResource(resource), contentDescription = null,
        tint = Color.Unspecified
    )
}
