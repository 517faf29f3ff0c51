/*
 * Draws a selectable filter chip: a rounded card whose border thickens and changes colour when
 * selected, holding a leading icon with a label and, optionally, a trailing icon button split off
 * by a divider. chipWithIconAndText owns the card and the whole-chip click, chipRow picks how to
 * draw the leading icon, and secondIconChip draws the trailing button. The three share only the
 * parameters passed down, not state.
 */
package app.ui.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil3.compose.AsyncImage
import com.vanniktech.emoji.EmojiTextView
import dalrodex.today.R.drawable as Drawables
import ui.theme.CitydriveTheme as AppTheme
/**
 * icon is used only when isEmoji is true or iconRes is null; secondIconRes both adds the trailing
 * button and removes the label row's end padding.
 */
@Composable
fun chipWithIconAndText(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: String? = null,
    iconRes: Int? = null,
    secondIconRes: Int? = null,
    isEmoji: Boolean = false,
    onSecondIconClick: (() -> Unit)? = null,
) {
    val targetColor = if (isSelected) {
        AppTheme.colors.stroke.accent
    } else {
        AppTheme.colors.stroke.primary
    }
    // animateColorAsState moves the border from the old target colour to the new one over several
    // frames, whereas the border width below switches straight from 1dp to 2dp.
    val borderColor by animateColorAsState(targetColor)
    // The whole chip is clickable, without a ripple indication
    val chipModifier = modifier
        .height(IntrinsicSize.Min)
        .clickable(interactionSource = null, indication = null) {
            onClick()
        }
    // height(IntrinsicSize.Min) on the card gives the row a definite height, which the divider's
    // fillMaxHeight in secondIconChip needs to match the chip's content height.
    Card(
        modifier = chipModifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.background.primary,
            contentColor = AppTheme.colors.text.secondary,
        ),
        border = BorderStroke(if (isSelected) 2.dp else 1.dp, borderColor)
    ) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .testTag("FiltersTestTags.QuickFilter"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            chipRow(text, icon, iconRes, secondIconRes, isEmoji)

            if (secondIconRes != null) {
                secondIconChip(
                    iconRes = secondIconRes,
                    onClick = onSecondIconClick,
                )
            }
        }
    }
}

@Composable
private fun chipRow(
    text: String,
    icon: String?,
    iconRes: Int?,
    secondIconRes: Int?,
    isEmoji: Boolean
) {
    // EmojiTextView takes its size in pixels, so 20dp is converted with the current density; at
    // density 2.5 that is 50px.
    val iconSizePx = with(LocalDensity.current) { 20.dp.toPx().toInt() }

    Row(
        modifier = Modifier.padding(
            top = 12.dp,
            end = if (secondIconRes == null) 12.dp else 0.dp,
            bottom = 12.dp
        )
    ) {
        // Leading icon precedence: the emoji view when isEmoji, else a loaded image when iconRes
        // is null and icon is non-blank, else the iconRes drawable; with iconRes null and a blank
        // icon the broken-file drawable is shown.
        if (isEmoji) {
            // factory runs once per view, so the emoji size is fixed at creation; update sets the
            // text again on recomposition so a changed icon string still appears.
            AndroidView(
                factory = { context ->
                    EmojiTextView(context).apply {
                        setEmojiSize(iconSizePx)
                        setText(icon)
                        contentDescription = null
                    }
                },
                update = { view ->
                    view.setText(icon)
                }
            )
        } else if (iconRes == null && !icon.isNullOrBlank()) {
            // If loading icon fails, the broken-file drawable is drawn in its place.
            AsyncImage(
                model = icon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                error = painterResource(Drawables.ic_broken_file),
            )
        } else {
            Image(
                painter = painterResource(iconRes ?: Drawables.ic_broken_file),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
        }

        Text(
            text = text,
            modifier = Modifier.padding(start = 8.dp),
            style = AppTheme.typography.body,
        )
    }
}

@Composable
private fun secondIconChip(
    iconRes: Int,
    onClick: (() -> Unit)?
) {
    Row {
        VerticalDivider(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp)
                .background(AppTheme.colors.stroke.secondary)
                .alpha(0.1f)
        )
        // A null onClick leaves the button tappable but with no effect.
        IconButton(
            onClick = {
                onClick?.invoke()
            }
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colors.icon.accent,
            )
        }
    }
}
