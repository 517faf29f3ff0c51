/*
 * Lays out a loyalty update message as a full-width padded column holding an optional image,
 * title, subtitle, caption and action button. Each part is drawn only when its field is non-null.
 * Each shown part brings its own spacer, so a missing part leaves no gap, and the button instead
 * gets 32dp above it. Tapping the button reports its action string to onActionClick, and
 * buttonStyle maps the model's style to the kit's ButtonStyle.
 */
package app.loyalty.update

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.Button
import kit.Text as TextString
import app.syrovel.ui.LoyaltyUpdateInfoUiModel
import button.ButtonStyle
import coil3.compose.AsyncImage
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun LoyaltyUpdateContent(
    info: LoyaltyUpdateInfoUiModel,
    onActionClick: (String?) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
    ) {
        // A 12dp top gap always comes before whatever part is shown first.
        Spacer(Modifier.height(12.dp))
        if (info.imageUrl != null) {
            // FillWidth scales the image to the column width and keeps its aspect ratio, so its
            // height follows the source image.
            AsyncImage(
                model = info.imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            Spacer(Modifier.height(12.dp))
        }
        if (info.title != null) {
            TextString(
                info.title,
                Modifier.fillMaxWidth(),
                AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title2
            )
            Spacer(Modifier.height(16.dp))
        }
        if (info.subtitle != null) {
            TextString(
                info.subtitle,
                Modifier.fillMaxWidth(),
                AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body
            )
            Spacer(Modifier.height(16.dp))
        }
        // The caption has no trailing spacer because the button block adds its own gap.
        if (info.caption != null) {
            TextString(
                info.caption,
                Modifier.fillMaxWidth(),
                AppTheme.colors.text.secondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.caption1
            )
        }
        if (info.button != null) {
            Spacer(Modifier.height(32.dp))
            // A null action is passed on as is, and a null title shows as empty text.
            Button(
                onClick = { onActionClick(info.button?.action) },
                text = info.button.title ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("LoyaltyTestTags.LoyaltyUpdateCloseButton"),
                style = buttonStyle(info.button.style)
            )
        }
    }
}

/**
 * The when is used as an expression, so it must cover every model style, and a new style will not
 * compile until it is mapped here.
 */
@Composable
private fun buttonStyle(style: LoyaltyUpdateInfoUiModel.Button.ButtonStyle): ButtonStyle {
    return when (style) {
        LoyaltyUpdateInfoUiModel.Button.ButtonStyle.PRIMARY -> ButtonStyle.PRIMARY
        LoyaltyUpdateInfoUiModel.Button.ButtonStyle.SECONDARY -> ButtonStyle.SECONDARY
    }
}
