/*
 * Draws a dismissible notification card: an accent icon, the message, and a close icon that calls
 * onCloseClick when tapped. It holds no state of its own. The caller decides when it is shown and
 * must stop composing it to hide it.
 */
package app.camera.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.DrawableIds
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun InspectionNotificationSnackBar(
    message: String,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Height is applied before padding, so the padding sits inside the 68dp. The visible card is
    // therefore 64dp tall (68 minus 4 top) and inset 20dp on each side.
    Card(
        modifier = modifier
            .height(68.dp)
            .padding(start = 20.dp, top = 4.dp, end = 20.dp, bottom = 0.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.background.primary,
        ),
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                modifier = Modifier.padding(start = 16.dp, end = 0.dp),
                painter = painterResource(id = DrawableIds.icSnackbar),
                contentDescription = null,
                tint = AppTheme.colors.icon.accent,
            )
            // With weight(1f) the text is measured after both icons and takes only the width they
            // leave, so a long message cannot push the close icon out of the row.
            Text(
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .weight(1f),
                text = message,
                style = AppTheme.typography.body,
            )
            // clickable comes after padding, so only the icon's own area reacts to taps and the
            // 16dp end padding does not.
            Icon(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .clickable { onCloseClick() },
                painter = painterResource(id = DrawableIds.icClose),
                contentDescription = null,
                tint = AppTheme.colors.icon.secondary,
            )
        }
    }
}
