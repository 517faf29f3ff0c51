/*
 * Builds a vertical stack of consent term texts, one TextView per string. Each TextView is bound
 * to a ConsentTermView that colours links with the theme link colour and passes taps to
 * urlClickListener. showTerms chooses the strings: the configured custom links when they exist and
 * the caller is not a mini app, otherwise two default strings. urlClickListener must be assigned
 * before showTerms, because addTermViews reads it and an unassigned lateinit throws. Detaching
 * from the window releases every term view bound so far.
 */
package com.vk.auth.ui.consent

import extensions.ColorUtils
import consent.ConsentLink
import consent.ConsentTermsConfig
import terms.ConsentTermView
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import design.DimensionUtils
import design.FontUtils
import resources.Attrs
import resources.Strings
import attributes.AttrUtils

class VkConsentTermsContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val linkColor = AttrUtils.getColor(context, Attrs.consentLinkColor)
    private val termsSource = ConsentTermsConfig()
    /**
     * Holds every term view created so far, so that detaching can release them. Each showTerms
     * call appends new views rather than replacing the old ones.
     */
    private val termViews = mutableSetOf<ConsentTermView>()

    internal lateinit var urlClickListener: (String) -> Unit

    init {
        orientation = VERTICAL
    }

    private fun addTermViews(strings: List<String>) {
        strings.forEachIndexed { index, string ->
            val termView = TextView(context).apply {
                textSize = 14f
                typeface = FontUtils.defaultTypeface()
                setTextColor(ColorUtils.resolveColor(context, Attrs.consentTextColor))
            }

            ConsentTermView(false, linkColor = linkColor, urlClickListener = urlClickListener).run {
                bind(termView)
                setTerm(string)
                termViews.add(this)
            }

            addView(
                termView,
                MarginLayoutParams(
                    MarginLayoutParams.WRAP_CONTENT,
                    MarginLayoutParams.WRAP_CONTENT

                ).apply {
                    // Only the second and later terms get a 12 dp top margin, so the first term
                    // sits flush with the top of the container.
                    if (index > 0) {
                        topMargin = DimensionUtils.dp(12)
                    }
                }
            )
        }
    }

    fun showTerms(miniApp: Boolean) {
        if (termsSource.hasCustomLinks() && !miniApp) {
            addTermViews(termsSource.customLinks())
        } else {
            addTermViews(
                strings = listOf(
                    context.getString(Strings.defaultConsentTermsFirst),
                    context.getString(Strings.defaultConsentTermsSecond)
                )
            )
        }
    }

    override fun onDetachedFromWindow() {
        // Releases each bound term view before the base detach runs.
        termViews.forEach { it.release() }
        super.onDetachedFromWindow()
    }

    fun setCustomLinkProvider(customLinkProvider: () -> List<ConsentLink>?) {
        termsSource.setCustomLinkProvider(customLinkProvider)
    }
}
