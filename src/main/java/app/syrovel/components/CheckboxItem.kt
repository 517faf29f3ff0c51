/*
 * Draws a full-width row with a tappable checkbox icon on the left and annotated, theme-styled
 * text beside it. The parent owns the checked state: this code only shows the icon that matches
 * `checked` and forwards taps to `onClick`. Only the private `Checkbox` box reacts to taps, so
 * tapping the text does nothing.
 */
package app.syrovel.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.syrovel.SyrovelDrawableIds

@Composable
fun CheckboxItem(
    text: AnnotatedString,
    checked: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.dp)
    ) {
        // The checkbox has no state of its own, so the caller must flip `checked` inside `onClick`
        // for the icon to change.
        Checkbox(
            checked = checked,
            onClick = onClick
        )
        Spacer(modifier = Modifier.width(4.dp))
        // Top padding lines the text up with the 48.dp checkbox box
        Text(
            text = text,
            modifier = Modifier.padding(top = 14.dp),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body
        )
    }
}

@Composable
private fun Checkbox(
    checked: Boolean,
    onClick: () -> Unit
) {
    // The 48.dp box gives a touch target larger than the icon. With null `interactionSource` and
    // `indication`, a tap shows no ripple or press effect.
    Box(
        modifier = Modifier
            .size(48.dp)
            .clickable(interactionSource = null, indication = null, onClick = onClick)
            .testTag("SyrovelLoyaltyTestTags.Checkbox"),
        contentAlignment = Alignment.Center
    ) {
        // The drawable is picked again on every recomposition, so the icon always follows the
        // `checked` value passed in.
        val icon = if (checked) SyrovelDrawableIds.checkboxChecked else SyrovelDrawableIds.checkboxUnchecked
        // `Color.Unspecified` keeps the drawable's own colors instead of tinting it. A null
        // description gives the icon no accessibility label.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }
}
