/*
 * Renders a themed Material 3 button whose container colors and border depend on a ButtonStyle,
 * with an optional painter beside its label. Button reads style-dependent values from
 * getButtonColors and getBorder inside an AppTheme wrapper, then lays out its content as a Row: a
 * leading Icon slot, a Column holding Texts, and a trailing Icon slot. Only one of the two Icon
 * slots gets the addon painter and the other gets null. Texts also receives addon and iconAtEnd,
 * so it can lay out the label knowing which side the painter is on.
 */
package app.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button as MaterialButton
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import button.ButtonSize
import button.ButtonStyle
import button.ButtonIcon as Icon
import button.ButtonTexts as Texts
import ui.theme.CitydriveTheme as AppTheme
private val buttonModifier = Modifier.padding(20.dp)
private val headerPadding = Modifier.fillMaxWidth().padding(top = 32.dp)

@Composable
fun Button(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    secondaryText: String? = null,
    addon: Painter? = null,
    iconAtEnd: Boolean = true,
    enabled: Boolean = true,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    size: ButtonSize = ButtonSize.LARGE,
    textStyle: TextStyle = AppTheme.typography.title3
) {
    // getButtonColors and getBorder read AppTheme.colors, so they are called inside this wrapper.
    AppTheme {
        MaterialButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = RoundedCornerShape(12.dp),
            colors = getButtonColors(style = style),
            border = getBorder(style = style),
            contentPadding = PaddingValues()
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is drawn either before or after the texts, depending on iconAtEnd
                Icon(if (iconAtEnd) null else addon, enabled, style, size, iconEnd = false)
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.weight(1f, false),
                ) {
                    Texts(
                        text, secondaryText, addon, iconAtEnd, enabled, style, size, textStyle
                    )
                }
                Icon(if (iconAtEnd) addon else null, enabled, style, size, iconEnd = true)
            }
        }
    }
}

@Composable
private fun getBorder(style: ButtonStyle): BorderStroke? {
    // Only TERTIARY gets a 1dp stroke, which is what outlines its transparent background.
    return if (style == ButtonStyle.TERTIARY) {
        BorderStroke(1.dp, AppTheme.colors.stroke.primary)
    } else {
        null
    }
}

@Composable
private fun getButtonColors(style: ButtonStyle): ButtonColors {
    // Only the container colors are customized; the content colors keep the ButtonDefaults values.
    val backgroundColor =
        when (style) {
            ButtonStyle.PRIMARY -> AppTheme.colors.controls.primary
            ButtonStyle.SECONDARY -> AppTheme.colors.controls.secondary
            ButtonStyle.TERTIARY -> Color.Transparent
        }
    val disabledBackgroundColor =
        when (style) {
            ButtonStyle.PRIMARY -> AppTheme.colors.controls.primaryDisabled
            // SECONDARY uses the same container color whether it is enabled or disabled.
            ButtonStyle.SECONDARY -> AppTheme.colors.controls.secondary
            ButtonStyle.TERTIARY -> Color.Transparent
        }

    return ButtonDefaults.buttonColors(
        containerColor = backgroundColor,
        disabledContainerColor = disabledBackgroundColor
    )
}
