/*
 * Shows a user avatar by inflating a layout into this FrameLayout and placing a view from the
 * app's avatar factory inside the layout's placeholder. The avatar view is created after
 * inflation, so the placeholder already exists when attachView receives it.
 */
package com.vk.auth.ui.odnoklassniki

import uitheme.ThemeHelper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import avatars.AvatarView

import com.vk.core.ui.themes.VKPlaceholderView

import authresources.Ids
import authresources.Layouts

import appservices.AppServices

/**
 * Компонент аватарки пользователя.
 */
class VkAuthUserAvatarView @JvmOverloads constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(ThemeHelper.wrap(ctx), attrs, defStyleAttr) {

    private val avatarProvider: AvatarView<View>
    private val avatarImage: ImageView

    init {
        // A software layer makes this view and its children draw without hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        // Inflating with a root and no attach flag attaches the layout to this view, so the
        // lookups below can find its children.
        LayoutInflater.from(context).inflate(Layouts.vkAuthUserAvatar, this)


        val avatarContainer = findViewById<VKPlaceholderView>(Ids.userAvatarPlaceholder)
        // Each avatar view gets its own avatar instance, built with this view's themed context.
        avatarProvider = AppServices.avatarComponent().getAvatarFactory().create(context)
        val avatarView = avatarProvider.getView()
        avatarImage = findViewById(Ids.userAvatarIcon)
        avatarContainer.attachView(avatarView)
    }

}
