/*
 * Fills a screen's content container from a data map. An optional title and subtitle come first,
 * then the views ContentViews builds from "contentBlocks", all stacked in one vertical
 * LinearLayout; it can also set the text of an action button. The standalone flag switches
 * typography between H1/Subtitle2 and H2/Body. It also moves horizontal spacing between the outer
 * container padding and per-block margins. render replaces whatever the container held, so calling
 * it again rebuilds the content instead of appending to it.
 */
package ru.fendatia.cbr.internal.core.presentation.intro

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.theme.CBRThemeMetric
import ru.fendatia.cbr.core.widget.CBRBodyTextView
import ru.fendatia.cbr.core.widget.CBRH1TextView
import ru.fendatia.cbr.core.widget.CBRH2TextView
import ru.fendatia.cbr.core.widget.CBRSubtitle2TextView
import ru.fendatia.cbr.internal.core.data.source.extensions.ExtensionProvider
import ru.fendatia.cbr.internal.core.presentation.helper.IconResolver

class IntroScreen(
    private val extensionProvider: ExtensionProvider,
    private val standalone: Boolean = true
) {

    /**
     * Values are read with as? casts, so a non-string title, subtitle or actionTitle is treated as
     * absent and skipped. If contentContainerId is not found, the built layout is dropped without
     * error, but the button text is still set. The button keeps its old text when actionTitle is
     * absent.
     */
    fun render(
        rootView: View,
        data: Map<String, *>,
        contentContainerId: Int,
        buttonId: Int
    ) {
        val context = rootView.context ?: return
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // When embedded, the whole column, title and subtitle included, is inset by
            // cbr_margin_medium on each side. When standalone, title and subtitle rely only on the
            // padding set in createTitle and createSubtitle.
            val horizontalPadding = if (standalone) {
                0
            } else {
                context.resources.getDimensionPixelSize(R.dimen.cbr_margin_medium)
            }
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
        }

        val titleText = data["title"] as? String
        if (titleText != null) {
            container.addView(
                createTitle(context, titleText),
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = context.resources.getDimensionPixelSize(R.dimen.cbr_margin_small)
                }
            )
        }

        val subtitleText = data["subtitle"] as? String
        if (subtitleText != null) {
            container.addView(
                createSubtitle(context, subtitleText),
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = context.resources.getDimensionPixelSize(R.dimen.cbr_margin_medium)
                }
            )
        }

        val contentBlocks = data["contentBlocks"] as? List<*>
        if (contentBlocks != null) {
            val contentViews = ContentViews(extensionProvider)
            // Standalone screens have no container padding, so the blocks get their own side margins
            val contentHorizontalPadding = if (standalone) {
                context.resources.getDimensionPixelSize(R.dimen.cbr_margin_small)
            } else {
                0
            }
            contentViews.buildViews(context, contentBlocks).forEach { view ->
                container.addView(
                    view,
                    ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Every block gets cbr_margin_small above and below. LinearLayout does not
                        // collapse margins, so two neighbouring blocks end up separated by twice
                        // that amount.
                        topMargin =
                            context.resources.getDimensionPixelSize(R.dimen.cbr_margin_small)
                        bottomMargin =
                            context.resources.getDimensionPixelSize(R.dimen.cbr_margin_small)
                        marginStart = contentHorizontalPadding
                        marginEnd = contentHorizontalPadding
                    }
                )
            }
        }

        rootView.findViewById<ViewGroup>(contentContainerId)?.apply {
            // Clears views left by an earlier render before the new column is added.
            removeAllViews()
            addView(
                container,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }

        val actionTitle = data["actionTitle"] as? String
        if (actionTitle != null) {
            rootView.findViewById<Button>(buttonId)?.text = actionTitle
        }
    }

    /**
     * The title's own cbr_margin_small padding adds to any container padding. For example, when
     * embedded, the title text is inset by cbr_margin_medium plus cbr_margin_small on each side.
     */
    private fun createTitle(context: Context, text: CharSequence?): View =
        (if (standalone) CBRH1TextView(context) else CBRH2TextView(context)).apply {
            setText(text?.let(extensionProvider::toSpanned))
            val horizontalPadding =
                context.resources.getDimensionPixelSize(R.dimen.cbr_margin_small)
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
            IconResolver.instance.prepare()
            IconResolver.instance.applyAlignment(this, CBRThemeMetric.TextAlignment.CENTER.value)
        }

    /**
     * The subtitle uses cbr_margin_medium padding, wider than the title's cbr_margin_small, so its
     * text wraps in a narrower column than the title's.
     */
    private fun createSubtitle(context: Context, text: CharSequence?): View =
        (if (standalone) CBRSubtitle2TextView(context) else CBRBodyTextView(
            context
        )).apply {
            setText(text?.let(extensionProvider::toSpanned))
            val horizontalPadding =
                context.resources.getDimensionPixelSize(R.dimen.cbr_margin_medium)
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
            IconResolver.instance.prepare()
            IconResolver.instance.applyAlignment(this, CBRThemeMetric.TextAlignment.CENTER.value)
        }
}
