/*
 * Draws the long info card from an ELKInfoCardLong. It resolves the title, subtitle, click action
 * and clickable flag, then wraps an InfoCardLong in a ButtonWithClick with rounded corners. The
 * button's click handler forwards contentSlot and the model to userOnClickWithData.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import h4.r1_2

@Composable
fun infoCardLongType3(
    data: ELKInfoCardLong,
    contentSlot: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier,
    cardColor: androidx.compose.ui.graphics.Color = ThemeValues.cardBackground(r1_2.b),
    titleColor: androidx.compose.ui.graphics.Color = ThemeValues.titleColor(r1_2.b),
    subTitleColor: androidx.compose.ui.graphics.Color = ThemeValues.subtitleColor(r1_2.b),
    iconColor : androidx.compose.ui.graphics.Color = ThemeValues.iconColor(r1_2.b),
) {
    // Falls back from title to defaultTitle to an empty string, so InfoCardLong never receives a
    // null title.
    val titleValue = data.title ?: data.defaultTitle ?: ""
    val subtitleValue = data.subtitle
    val clickAction = data.click
    // Clickable unless explicitly disabled
    val isClickable = data.isClickable != false

    ButtonWithClick(
        modifier = modifier.composed {
            // Here contentSlot, not a click callback, is what userOnClickWithData receives along
            // with the model.
            thenOnClickableAction(
                onClick = { userOnClickWithData(contentSlot, data) },
                action = clickAction
            )
        },
        backgroundColor = cardColor,
        cornerRadius = DimensionConstants.cardCornerRadius,
        content = {
            InfoCardLong(
                    title = titleValue,
                    subtitle = subtitleValue,
                    titleColor = titleColor,
                    subtitleColor = subTitleColor,
                    iconColor = iconColor,
                    click = clickAction,
                    isClickable = isClickable
            )
        }
    )
}
