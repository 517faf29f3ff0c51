/*
 * Renders one phone row: an optional remote icon, text filling the remaining width and a tinted
 * arrow. Whether the row clicks, shows the arrow or uses the active colour depends on click being
 * non-null. Clicking and the arrow also need onClick, and showArrow can hide the arrow.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import sid.sdk.auth.R

/**
 * Строка с телефоном: необязательная иконка по ссылке слева, текст
 * и стрелка справа, если строка кликабельна.
 */
@Composable
fun UserInfoTextPhoneType2(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    leadingIcon: String? = null,
    showArrow: Boolean = true,
    click: Click? = null,
    onClick: ((Click) -> Unit)? = null
) {
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .composed {
                // Both onClick and click must be present, or the row gets a plain Modifier and
                // ignores taps.
                if (onClick != null && click != null) Modifier.clickable { onClick(click) } else Modifier
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and its spacer appear together, so a null leadingIcon leaves no leading gap.
        if (leadingIcon != null) {
            ImageCacheHelper.AsyncImageWithCache(
                leadingIcon,
                null,
                Modifier.width(ThemeValues.phoneIconWidth).height(ThemeValues.phoneIconHeight),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.size(ThemeValues.phoneIconSpacing))
        }
        // Без объекта нажатия текст выводится неактивным цветом
        val textColor = if (click == null) Color.inactiveText() else color
        // weight(1f) lets the text take whatever the icon and arrow leave, and Ellipsis trims any
        // overflow.
        InfoText(text, Modifier.weight(1f), textColor, TextOverflow.Ellipsis, ThemeValues.phoneTextSize)
        if (onClick != null && click != null && showArrow) {
            // The arrow is tinted with color rather than textColor. It only shows when click is
            // set, and then textColor equals color anyway.
            Image(
                painter = painterResource(R.drawable.ic_sid_arrow_right),
                contentDescription = stringResource(R.string.sid_user_info_image_description),
                modifier = Modifier.size(ThemeValues.arrowIconSize),
                colorFilter = ColorFilter.tint(color)
            )
        }
    }
}
