/*
 * Draws a mini user-info card on an ElkSurface. The composable reads the fields of an
 * ELKUserInfoMini and resolves three colours from light/dark pairs through
 * ELKUserInfoMini.getAvatarColor. It passes those colours, with the raw fields, to
 * UserInfoMiniType2Content. A tap on the surface calls content with the model and its click
 * action.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color

@Composable
public fun UserInfoMiniType2(
        userInfoMini: ELKUserInfoMini,
        modifier: Modifier,
        titleColor: Color,
        iconColor: Color,
        containerColor: Color,
        content: (ELKUserInfoMini, ClickAction?) -> Unit
    ) {
    val title = userInfoMini.title
    val icon = userInfoMini.icon
    val badge = userInfoMini.badge
    val initials = userInfoMini.initials
    val value = userInfoMini.value
    val click = userInfoMini.click
    // Clickable unless explicitly switched off
    val isShowClickable: Boolean = userInfoMini.isShowClickable != false
    val avatarBackgroundColorLight = userInfoMini.avatarBackgroundColorLight
    val avatarBackgroundColorDark = userInfoMini.avatarBackgroundColorDark
    // The avatar background, the initials text and the phone number each get their own
    // getAvatarColor result from their own light/dark pair.
    val avatarColor = ELKUserInfoMini.getAvatarColor(
        avatarBackgroundColorLight,
        avatarBackgroundColorDark
    )
    val textColor =
        ELKUserInfoMini.getAvatarColor(userInfoMini.avatarTextColorLight, userInfoMini.avatarTextColorDark)
    val numberColor =
        ELKUserInfoMini.getAvatarColor(userInfoMini.phoneNumberColorLight, userInfoMini.phoneNumberColorDark)
    // The surface is clickable whatever isShowClickable holds; that flag and click are only
    // forwarded to the inner content.
    ElkSurface(
        modifier.composed {
            clickable { content(userInfoMini, click) }
        },
        containerColor,
        ElkDimens.cornerRadius
    ) {
        UserInfoMiniType2Content(
            icon,
            iconColor,
            avatarColor,
            textColor,
            initials,
            title,
            titleColor,
            value,
            numberColor,
            badge,
            isShowClickable,
            click,
            content,
            userInfoMini
        )
    }
}
