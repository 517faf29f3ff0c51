/*
 * Draws a full-width header band of fixed 58 dp height with rounded top corners on the theme's
 * accent background. It shows a resource string, centered at the top, in the opposite primary text
 * color.
 */
package app.velrario.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kit.Text as AppText
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.velrario.VelraRioStrings

@Composable
internal fun SuccessHeader() {
    // Clip is applied before background so the accent fill follows the 16 dp top corners. The
    // padding sets no bottom value, so the text sits 12 dp from the top.
    Box(
        contentAlignment = Alignment.TopCenter,
        modifier = Modifier
            .fillMaxWidth()
            .height(58.dp)
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(color = AppTheme.colors.background.accent)
            .padding(
                start = 20.dp,
                top = 12.dp,
                end = 20.dp
            )
    ) {
        AppText(
            text = stringResource(VelraRioStrings.subtitleStringId),
            style = AppTheme.typography.title1,
            color = AppTheme.colors.text.primaryOpposite,
        )
    }
}
