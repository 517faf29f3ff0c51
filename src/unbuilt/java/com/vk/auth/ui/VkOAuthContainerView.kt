/*
 * Shows a title above a row of login buttons built from a list of OAuth services, and sends taps
 * on any of them to one listener. The title comes from the styled title attribute, or a default
 * string if it is absent, and is passed through StringUtils.format. setOAuthServices turns the
 * services into items, stores them, rebuilds the buttons and then calls updateVisibility.
 * setVisibility also calls updateVisibility, so the view hides itself whenever there are no items.
 * Click handlers read the listener field when the tap happens, so the listener can be set before
 * or after the services.
 */
package com.vk.auth.ui

import extensions.StringUtils
import extensions.ViewUtils
import oauth.OAuthService
import theme.ThemeUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.use
import androidx.core.view.forEach
import com.vk.auth.oauth.ui.CustomOauthViewProvider
import design.DimensionUtils
import resources.Ids
import resources.Layouts
import resources.Strings
import resources.Styleables

class VkOAuthContainerView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ThemeUtils.wrap(ctx), attrs, defStyleAttr) {

    private val titleView: TextView
    private val buttonsContainer: LinearLayout
    private val containerParams: MarginLayoutParams

    /**
     * Items from the most recent setOAuthServices call. This is null until that first call, and
     * setVisibility reads it again.
     */
    private var services: ArrayList<OAuthServiceItem>? = null

    private var oauthServiceClickListener: ((OAuthService) -> Unit)? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(Layouts.vkOAuthContainer, this, true)

        titleView = findViewById(Ids.oauthContainerTitle)
        buttonsContainer = findViewById(Ids.oauthContainerButtons)
        containerParams = buttonsContainer.layoutParams as MarginLayoutParams

        val title = context.obtainStyledAttributes(attrs, Styleables.vkOAuthContainerView, defStyleAttr, 0).use {
            StringUtils.format(it.getString(Styleables.vkOAuthContainerViewTitle) ?: context.getString(Strings.oauthContainerDefaultTitle))
        }

        titleView.text = title
    }

    private fun createCustomView(
        service: OAuthServiceItem,
        params: CustomOauthViewProvider.Params
    ): View? {
        val customViewProvider = service.customViewProvider
        // A custom view is made only when the service has a provider and that provider accepts the
        // params, which carry the number of items being shown.
        return if (customViewProvider != null && customViewProvider.value.canProvide(params)) {
            customViewProvider.value.createView(this).apply {
                setOnClickListener {
                    oauthServiceClickListener?.invoke(service.oAuthService)
                }
            }
        } else {
            null
        }
    }

    private fun createButton(service: OAuthServiceItem, onlyIcon: Boolean): View {
        return VkExternalServiceLoginButton(context).apply {
            setIcon(service.getIcon28(context))
            setText(service.getLoginText(context))
            setOnlyImage(onlyIcon)
            setIconGravity(service.iconGravity)
            setOnClickListener {
                oauthServiceClickListener?.invoke(service.oAuthService)
            }
        }
    }

    /**
     * Passes the state to the container and to every child present now; buttons added later pick
     * it up in setOAuthServices.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        buttonsContainer.isEnabled = enabled
        buttonsContainer.forEach {
            it.isEnabled = enabled
        }
    }

    fun setOAuthServiceClickListener(listener: ((OAuthService) -> Unit)?) {
        oauthServiceClickListener = listener
    }

    fun setOAuthServices(oauthServices: List<OAuthService>?) {
        // Services for which fromService returns null are dropped, so the item count can be
        // smaller than the input list.
        val serviceItems = oauthServices?.mapNotNullTo(ArrayList(), OAuthServiceItem.Companion::fromService)
        this.services = serviceItems

        if (!serviceItems.isNullOrEmpty()) {
            buttonsContainer.removeAllViews()
            containerParams.topMargin = 0
            // Only GONE is lifted here; a view that is INVISIBLE stays invisible.
            if (visibility == GONE) {
                visibility = VISIBLE
            }
            // Uses the count after filtering: two or more items give icon-only buttons, while a
            // single item also shows its login text.
            val onlyIcon = serviceItems.size > 1
            serviceItems.forEachIndexed { index, service ->
                // A service with its own view provider is shown as is; the others get equally weighted buttons
                val customView = createCustomView(
                    service = service,
                    params = CustomOauthViewProvider.Params(serviceItems.size)
                )

                if (customView != null) {
                    buttonsContainer.addView(customView)
                } else {
                    // With three standard buttons and spacing s, the left/right margins are 0/s,
                    // s/s and s/0. That leaves 2s between neighbours and nothing at the outer
                    // edges.
                    val leftMargin = if (index == 0) {
                        0
                    } else {
                        itemSpacing
                    }

                    val rightMargin = if (index == serviceItems.lastIndex) {
                        0
                    } else {
                        itemSpacing
                    }

                    // Weight 1 with wrap-content size lets the standard buttons share the
                    // container's leftover space equally.
                    val params = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT,
                        1f
                    )

                    params.leftMargin = leftMargin
                    params.rightMargin = rightMargin

                    val buttonView = createButton(service = service, onlyIcon = onlyIcon).apply {
                        // Copies the current enabled state, so a rebuild while the view is
                        // disabled keeps the new button disabled too.
                        isEnabled = this@VkOAuthContainerView.isEnabled
                    }

                    buttonsContainer.addView(buttonView, params)
                }
            }
        }

        updateVisibility(serviceItems)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Re-applies the updateVisibility rule with the stored items, so making the view visible
        // while it has no items hides it again.
        updateVisibility(services)
    }

    private fun updateVisibility(services: List<OAuthServiceItem>?) {
        when {
            // Null or empty items, or a view that is already GONE, land here; the inner check
            // skips hiding when the view is already GONE.
            services == null || services.isEmpty() || visibility == GONE -> {
                if (visibility != GONE) {
                    ViewUtils.hide(this)
                }
            }
            services.isEmpty() -> {
                ViewUtils.hide(titleView)
            }
            else -> {
                // When items are present, the title follows the container's own visibility.
                titleView.visibility = visibility
            }
        }
    }

    companion object {
        /**
         * Gap set on each inner side of neighbouring standard buttons, computed once for the
         * class.
         */
        private val itemSpacing = DimensionUtils.dp(6)
    }
}
