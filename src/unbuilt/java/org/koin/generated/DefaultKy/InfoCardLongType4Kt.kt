/*
 * Draws a long info card as a button surface whose whole area reports taps through onClick,
 * passing the resource and its click. The inner content gets the resource's title, icons, colors
 * and the separate onLongClick callback. NormalView and AdaptiveView each build a full-width row
 * whose trailing part ends in a ClickIndicator. NormalView puts optional status text before the
 * indicator and uses isEnabled to choose start or end alignment. AdaptiveView shows only the
 * indicator, after a spacer with a minimum width.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import h4.r1_2

@Composable
internal fun InfoCardLongType4(
    resource: ELKInfoCardLong,
    onClick: (ELKInfoCardLong, Click?) -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = ThemeValues.backgroundColor(r1_2.b),
    statusColor: Color = ThemeValues.statusColor(r1_2.b),
    titleColor: Color = ThemeValues.titleColor(r1_2.b),
    shadowColor: Color = ThemeValues.shadowColor(r1_2.b),
    onLongClick: () -> Unit
) {
    // Falls back to the resource's value when it has no title.
    val title = resource.title ?: resource.value
    val icon = resource.icon
    val commentIcon = resource.commentIcon
    val click = resource.click
    // A null isShowClickable counts as enabled.
    val enable = resource.isShowClickable ?: true
    // Keyed on isIconTint and shadowColor, so the filter is rebuilt only when one of them changes.
    // Only an exact true tints the icon; null and false both give no filter.
    val tint = remember(resource.isIconTint, shadowColor) {
        if (resource.isIconTint == true) ColorFilter.tint(shadowColor) else null
    }

    ButtonComposable(
        modifier = modifier.composed {
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick(resource, click) }
        },
        backgroundColor = backgroundColor,
        elevation = ColorTokens.elevation,
        content = {
            InfoCardLongType4Content(
                subtitle = icon,
                iconColor = commentIcon,
                title = title,
                titleColor = titleColor,
                statusColor = statusColor,
                iconTint = tint,
                onClick = onLongClick,
                style = click,
                enabled = enable
            )
        }
    )
}

@Composable
internal fun NormalView(
    text: String?,
    click: Click?,
    titleColor: Color,
    statusColor: Color,
    isPending: Boolean,
    isEnabled: Boolean,
    onTextChange: (String) -> Unit
) {
    // When disabled the content packs to the start, and when enabled to the end.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (!isEnabled) Arrangement.Start else Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1f, fill = false),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (text != null) {
                // the "awaiting payment" status is drawn in the title color
                val color = if (text.lowercase() == "ожидает оплаты") titleColor else statusColor
                // When enabled, the text fills its weighted share and is end-aligned. Otherwise it
                // takes only the width it needs and is start-aligned.
                InfoCardType4TitleText(
                    text = text,
                    modifier = Modifier.weight(1f, fill = isEnabled),
                    style = if (!isEnabled) TextAlign.Start else TextAlign.End,
                    color = color,
                    onChange = { onTextChange(it) },
                )
                if (!isEnabled) {
                    // This spacer appears only in the disabled, start-aligned layout. Its weight
                    // is tiny next to the text's 1f, so almost all weighted space stays with the
                    // text.
                    Spacer(Modifier.width(ColorTokens.statusSpacing).weight(0.001f, fill = true))
                }
            }
            // Receives true only when a click exists and isPending is set. It is placed even when
            // text is null.
            ClickIndicator(
                click != null && isPending,
                Modifier.padding(start = ColorTokens.indicatorPadding),
                statusColor
            )
        }
    }
}

@Composable
internal fun AdaptiveView(
    click: Click?,
    color: Color,
    isPending: Boolean
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Absolute.Right,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Absolute.Right ignores layout direction, unlike End. The spacer keeps at least
        // adaptiveMinWidth before the indicator.
        Spacer(Modifier.widthIn(min = ColorTokens.adaptiveMinWidth).weight(0.001f, fill = true))
        Row(
            modifier = Modifier.weight(1f, fill = false),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Uses the same condition as in NormalView: true only for a non-null click that is
            // pending.
            ClickIndicator(
                click != null && isPending,
                Modifier.padding(start = ColorTokens.indicatorPadding),
                color
            )
        }
    }
}
