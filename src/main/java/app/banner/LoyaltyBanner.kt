/*
 * Draws a fixed-height, rounded, tappable banner from nullable values. A URL-loaded image sits
 * behind a row that holds a title and subtitle column and an optional pill button. Each text and
 * the button appear only when all of their values are non-null. Int colors become Compose colors
 * through Color(Int), which reads them as packed ARGB. The private Button extension needs the
 * banner row's RowScope for its weight and vertical alignment.
 */
package app.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kit.Text as TextString
import coil3.compose.AsyncImage
import ui.text.FontSizes
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun LoyaltyBanner(
    title: String?,
    titleColor: Int?,
    subtitle: String?,
    subtitleSize: Int?,
    buttonText: String?,
    buttonTextColor: Int?,
    buttonBackgroundColor: Int?,
    containerColor: Int?,
    imageUrl: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The clip comes before background and clickable, so the fill and the tap area follow the 12
    // dp corners. A null containerColor falls back to the theme's primary background.
    Box(
        modifier
            .height(94.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(
                color = containerColor?.let { Color(it) }
                    ?: AppTheme.colors.background.primary
            )
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // The image is drawn first so the row paints over it, and FillWidth scales it to the
        // banner's width, anchored at the left.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            alignment = Alignment.CenterStart,
            contentScale = ContentScale.FillWidth
        )
        Row(
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // With weight(1f), the column shares the width left after the spacer with the button,
            // so a long title wraps to at most two lines.
            Column(modifier = Modifier.weight(1f)) {
                if (title != null && titleColor != null) {
                    TextString(
                        text = title,
                        style = AppTheme.typography.subtitle2.copy(fontSize = FontSizes.title),
                        color = Color(titleColor),
                        maxLines = 2
                    )
                }
                // This spacer is always placed, so the 4 dp gap stays even when the title is
                // hidden.
                Spacer(Modifier.height(4.dp))
                if (subtitle != null && subtitleSize != null) {
                    TextString(
                        text = subtitle,
                        style = AppTheme.typography.caption1.copy(fontSize = 9.sp),
                        color = Color(subtitleSize),
                        maxLines = 1
                    )
                }
            }
            Spacer(Modifier.width(8.dp))
            // If any of the three button values is missing, the button is hidden, but the 8 dp
            // spacer before it remains.
            if (buttonText != null && buttonTextColor != null && buttonBackgroundColor != null) {
                Button(
                    text = buttonText,
                    textColor = buttonTextColor,
                    backgroundColor = buttonBackgroundColor
                )
            }
        }
    }
}

@Composable
private fun RowScope.Button(text: String, textColor: Int, backgroundColor: Int) {
    // With weight(1f, false), the button is allotted the same share as the text column but may be
    // narrower, shrinking to fit its label.
    Box(
        Modifier
            .weight(1f, false)
            .align(Alignment.CenterVertically)
            .clip(RoundedCornerShape(12.dp))
            .background(
                color = Color(backgroundColor)
            )
            .padding(
                horizontal = 12.dp,
                vertical = 6.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        // maxLines = 1 keeps the pill one line tall.
        TextString(
            text = text,
            style = AppTheme.typography.subtitle2.copy(fontSize = 8.sp),
            color = Color(textColor),
            maxLines = 1,
        )
    }
}
