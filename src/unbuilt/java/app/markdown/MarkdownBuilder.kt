/*
 * Builds an e_2 from a fixed chain of builder.a calls: syntax styling, image loading with the
 * caller's loader or a version-dependent default, several context- or mask-configured arguments,
 * optionally t.a(), then HighlightMarkwonPlugin and a MarkdownCallbacks. MarkdownCallbacks carries
 * the caller's colors, style and optional hooks into the theme, text-setting and configuration
 * overrides, and skips any hook that is null.
 */
package app.markdown

import android.content.Context
import android.os.Build
import android.text.Spanned
import android.widget.TextView
import app.image4.ImageLoaderPlugin
import ga.e0_2
import ga.p_2
import h4.r1_2
import h4.s1_2
import highlight.HighlightMarkwonPlugin
import lj.a_2
import lj.e_2
import lj.t
import mj.c_2
import syntax.SyntaxStylePlugin
import x5.v_2

object MarkdownBuilder {
    fun createMarkwon(
        context: Context,
        imageLoader: da.e_2?,
        linkifyMask: Int,
        enableSoftBreakAddsNewLine: Boolean,
        syntaxHighlightColor: Long,
        syntaxHighlightTextColor: Long,
        headingBreakColor: Long,
        enableUnderlineForLink: Boolean,
        beforeSetMarkdown: ((textView: TextView, markdown: Spanned) -> Unit)?,
        afterSetMarkdown: ((textView: TextView) -> Unit)?,
        onLinkClicked: ((url: String) -> Unit)?,
        style: j5.z2_2
    ): e_2 {
        // A null imageLoader gets a fresh default from createDefaultImageLoader on every call.
        val loader: da.e_2 = imageLoader ?: createDefaultImageLoader(context)

        // Arguments reach the builder in this call order, and the later additions follow after
        // them.
        val builder: e_2.a_2 = e_2.b(context)
            .a(
                SyntaxStylePlugin(
                    s1_2.j(syntaxHighlightColor),
                    s1_2.j(syntaxHighlightTextColor),
                    enableUnderlineForLink
                )
            )
            .a(sj.e_2.b())
            .a(ImageLoaderPlugin.FACTORY.create(context, loader))
            .a(pj.a_2.a())
            .a(qj.b_2.a(context))
            .a(zj.a_2.d(linkifyMask))
            .a(rj.c_2.a(context))

        // t.a() is added only when soft breaks should add new lines, and always before
        // HighlightMarkwonPlugin.
        if (enableSoftBreakAddsNewLine) {
            builder.a(t.a())
        }
        builder.a(HighlightMarkwonPlugin())
            .a(
                MarkdownCallbacks(
                    beforeSetMarkdown,
                    afterSetMarkdown,
                    headingBreakColor,
                    style,
                    onLinkClicked
                )
            )
        return builder.build()
    }

    // Picks the animated image decoder that fits the platform version
    private fun createDefaultImageLoader(context: Context): da.e_2 {
        val builder = da.e_2.a_2(context)
        val components = da.b_2.a_2()
        // API 28 adds e0_2.a_2() and older versions add p_2.b_2(), so exactly one of them goes
        // into the components built into the loader.
        if (Build.VERSION.SDK_INT >= 28) {
            components.a(e0_2.a_2())
        } else {
            components.a(p_2.b_2())
        }
        return builder.e(components.e()).b()
    }

    /**
     * Subclass of a_2 whose overrides only use its constructor values and keep no other state.
     */
    class MarkdownCallbacks(
        private val beforeSetMarkdown: ((textView: TextView, markdown: Spanned) -> Unit)?,
        private val afterSetMarkdown: ((textView: TextView) -> Unit)?,
        private val headingBreakColor: Long,
        private val style: j5.z2_2,
        private val onLinkClicked: ((String) -> Unit)?
    ) : a_2() {

        override fun configureTheme(builder: c_2.a_2) {
            // When r1_2.s matches headingBreakColor against r1_2.b.i(), F receives the literal 1
            // instead of the color converted by s1_2.j.
            if (r1_2.s(headingBreakColor, r1_2.b.i())) {
                builder.F(1)
            } else {
                builder.F(s1_2.j(headingBreakColor))
            }
            // B runs in both branches, taking style.l() passed through v_2.h and converted to Int.
            builder.B(v_2.h(style.l()).toInt())
        }

        override fun beforeSetText(textView: TextView, markdown: Spanned) {
            beforeSetMarkdown?.invoke(textView, markdown)
        }

        override fun afterSetText(textView: TextView) {
            afterSetMarkdown?.invoke(textView)
        }

        override fun configureConfiguration(builder: lj.g_2.b_2) {
            // With no onLinkClicked this returns before builder.j, so no link handler is
            // registered here.
            val clickHandler = onLinkClicked ?: return
            // The first handler argument is ignored, and only the link string reaches
            // clickHandler.
            builder.j { _, link ->
                clickHandler(link)
            }
        }
    }
}
