/*
 * Turns a list of loosely typed content-block maps into Android views for an intro screen, with
 * one view for each recognised block. buildViews reads each map's "type" entry and hands the map
 * to a private builder for that type. Every builder resolves icons through
 * AppSettings.instance.iconHandler and passes text through the ExtensionProvider's toSpanned
 * before setting it. Centred headings call IconResolver.instance.prepare() and then
 * applyAlignment. The "do" and "dont" blocks share one step-item builder and differ only in the
 * CBRStepState they set.
 */
package ru.fendatia.cbr.internal.core.presentation.intro

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.theme.CBRThemeMetric
import ru.fendatia.cbr.core.widget.CBRBodyTextView
import ru.fendatia.cbr.core.widget.CBRH2TextView
import ru.fendatia.cbr.core.widget.CBRImageView
import ru.fendatia.cbr.core.widget.CBRIntroItemView
import ru.fendatia.cbr.core.widget.CBRListItemView
import ru.fendatia.cbr.core.widget.CBRStepState
import ru.fendatia.cbr.core.widget.setStepState
import ru.fendatia.cbr.internal.core.common.AppSettings
import ru.fendatia.cbr.internal.core.data.source.extensions.ExtensionProvider
import ru.fendatia.cbr.internal.core.presentation.helper.IconResolver

class ContentViews(private val extensionProvider: ExtensionProvider) {

    /**
     * The result can be shorter than the input. It drops non-map entries, maps whose "type" is
     * missing or unknown, and "listItems" blocks whose "listItems" entry is not a list. Surviving
     * blocks keep their order. A missing or non-string image becomes "" and is still passed to the
     * icon handler.
     */
    fun buildViews(context: Context, contentBlocks: List<*>): List<View> {
        // filterIsInstance only checks that an element is a Map. Type erasure means the key and
        // value types are not verified at runtime, so every entry below is read with an as? cast.
        val blocks = contentBlocks.filterIsInstance<Map<String, Any>>()
        return blocks.mapNotNull { block ->
            when (block["type"]) {
                "image" -> (block["image"] as? String).orEmpty().let { loadImage(context, it) }
                // A header block falls back to its "text" entry when no "header" is given
                "header" -> createHeader(context, block["header"] as? String ?: (block["text"] as? String).orEmpty())
                "text" -> createBodyText(context, block["text"] as? String)
                "single" -> createSingleBlock(
                    context,
                    block["image"] as? String ?: "",
                    block["header"] as? String,
                    block["text"] as? String
                )
                "do" -> createApprovedItem(
                    context,
                    block["image"] as? String ?: "",
                    block["header"] as? String,
                    block["text"] as? String
                )
                "dont" -> createRejectedItem(
                    context,
                    block["image"] as? String ?: "",
                    block["header"] as? String,
                    block["text"] as? String
                )
                "listItems" ->
                    (block["listItems"] as? List<*>)
                        ?.filterIsInstance<Map<String, Any>>()
                        ?.let { createListItems(context, it) }
                else -> null
            }
        }
    }

    /**
     * Builds a vertical LinearLayout with one full-width CBRListItemView per item, in input order.
     * An empty item list yields an empty layout, not null.
     */
    private fun createListItems(context: Context, items: List<Map<String, Any>>): View {
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }

        items.forEach { item ->
            val itemView = CBRListItemView(context).apply {
                iconStart = AppSettings.instance.iconHandler.onResolveIcon(
                    context,
                    item["image"] as? String ?: ""
                )
                // A missing or non-string title or subtitle leaves that property null rather than
                // setting empty text.
                title = (item["title"] as? String)?.let(extensionProvider::toSpanned)
                subtitle = (item["subtitle"] as? String)?.let(extensionProvider::toSpanned)
            }

            list.addView(itemView, createFullWidthParams())
        }

        return list
    }

    /**
     * Used for "image" blocks. The image name, possibly "", goes straight to the icon handler.
     */
    private fun loadImage(context: Context, image: String): View {
        return CBRImageView(context).apply {
            setImageDrawable(
                AppSettings.instance.iconHandler.onResolveIcon(
                    context,
                    image
                )
            )
        }
    }

    private fun createBodyText(context: Context, text: CharSequence?): View {
        return CBRBodyTextView(context).apply {
            setText(text?.let(extensionProvider::toSpanned))
        }
    }

    /**
     * Stacks the image, a centred header and the body text vertically. The image row spans the
     * full width at the fixed cbr_icon_size_huge height.
     */
    private fun createSingleBlock(
        context: Context,
        image: String,
        header: CharSequence?,
        text: CharSequence?
    ): View {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL

            val imageView = CBRImageView(context).apply {
                // FIT_CENTER scales the drawable to fit inside that fixed-height row while keeping
                // its aspect ratio.
                scaleType = ImageView.ScaleType.FIT_CENTER
                setImageDrawable(
                    AppSettings.instance.iconHandler.onResolveIcon(
                        context,
                        image
                    )
                )
            }

            addView(
                imageView,
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    context.resources.getDimensionPixelSize(R.dimen.cbr_icon_size_huge)
                ).apply {
                    bottomMargin =
                        context.resources.getDimensionPixelSize(R.dimen.cbr_margin_medium_small)
                }
            )

            val headerView = CBRH2TextView(context).apply {
                this.text = header?.let(extensionProvider::toSpanned)
                // The same prepare-then-applyAlignment pair is used in createHeader and in
                // IntroScreen; keep this call order when changing any of them.
                IconResolver.instance.prepare()
                IconResolver.instance.applyAlignment(this, CBRThemeMetric.TextAlignment.CENTER.value)
            }

            addView(
                headerView,
                createFullWidthParams().apply {
                    bottomMargin =
                        context.resources.getDimensionPixelSize(R.dimen.cbr_margin_medium)
                }
            )

            val textView = CBRBodyTextView(context).apply {
                this.text = text?.let(extensionProvider::toSpanned)
            }

            // The body text gets equal small margins above and below. Its top margin adds to the
            // header's medium bottom margin, giving the gap between header and text.
            addView(
                textView,
                createFullWidthParams().apply {
                    topMargin =
                        context.resources.getDimensionPixelSize(R.dimen.cbr_margin_small_tiny)
                    bottomMargin =
                        context.resources.getDimensionPixelSize(R.dimen.cbr_margin_small_tiny)
                }
            )
        }
    }

    /**
     * Returns a centred CBRH2TextView. A null text leaves the view's text null.
     */
    private fun createHeader(context: Context, text: CharSequence?): View {
        return CBRH2TextView(context).apply {
            this.text = text?.let(extensionProvider::toSpanned)
            IconResolver.instance.prepare()
            IconResolver.instance.applyAlignment(this, CBRThemeMetric.TextAlignment.CENTER.value)
        }
    }

    private fun createApprovedItem(
        context: Context,
        image: String,
        header: CharSequence?,
        text: CharSequence?
    ): View = createStepItem(
        context,
        image,
        header,
        text,
        stepState = CBRStepState.APPROVED
    )

    private fun createRejectedItem(
        context: Context,
        image: String,
        header: CharSequence?,
        text: CharSequence?
    ): View = createStepItem(
        context,
        image,
        header,
        text,
        stepState = CBRStepState.REJECTED
    )

    /**
     * Shared body of the "do" and "dont" items. The header becomes the title, the text becomes the
     * subtitle, and the image name is resolved to the leading icon. Only stepState differs between
     * the two callers.
     */
    private fun createStepItem(
        context: Context,
        image: String,
        header: CharSequence?,
        text: CharSequence?,
        stepState: CBRStepState
    ): View {
        return CBRIntroItemView(context).apply {
            title = header?.let(extensionProvider::toSpanned)
            subtitle = text?.let(extensionProvider::toSpanned)
            setIconStart(
                AppSettings.instance.iconHandler.onResolveIcon(
                    context,
                    image
                )
            )
            setStepState(stepState)
        }
    }

    /**
     * Returns a fresh instance on each call, because callers change its margins through apply and
     * must not share one object.
     */
    private fun createFullWidthParams(): ViewGroup.MarginLayoutParams =
        ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
}
