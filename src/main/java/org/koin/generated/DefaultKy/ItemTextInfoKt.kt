/*
 * Renders an optional title above a description written as HTML, turning the HTML's formatting
 * into a Compose annotated string. Bold, italic, underline and color spans become span styles, and
 * each link span gets a theme-dependent color plus a "URL_TAG" annotation holding its URL. A tap
 * on the description looks up that annotation at the tapped character and passes the URL to
 * onClick, while a tap outside any link does nothing.
 */
package org.koin.generated.DefaultKy

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.text.HtmlCompat

/**
 * Başlık ve HTML açıklamasından oluşan metin bilgisi öğesi.
 */
@Composable
fun ItemTextInfo(
    textInfo: ELKTextInfo,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit = {}
) {
    // A null title becomes empty, so the blank checks below treat a missing title and an empty one
    // alike.
    val title = textInfo.title ?: ""

    // HTML description'ı parse et
    val annotatedText = textInfo.description
        ?.let { desc ->
            val linkColor = if (ThemeChecker.isDarkTheme()) Color(0xFF148F2B)
                                 else Color(0xFF24B23E)
            buildAnnotatedString {
                // Compact mode separates block elements with single newlines, and any trailing
                // ones are trimmed on the next line.
                val spanned = HtmlCompat.fromHtml(desc, HtmlCompat.FROM_HTML_MODE_COMPACT)
                val plain   = spanned.toString().trimEnd('\n')
                append(plain)

                // Spans are read only up to the trimmed length, so a span lying wholly in the
                // removed trailing newlines is dropped. A span that started earlier but reaches
                // into them is cut at the end of the text.
                for (span in spanned.getSpans(0, plain.length, Any::class.java)) {
                    val s = spanned.getSpanStart(span)
                    val e = minOf(spanned.getSpanEnd(span), plain.length)
                    // Span types not matched here are skipped, so their formatting is lost.
                    when (span) {
                        is StyleSpan -> when (span.style) {
                            // Other StyleSpan styles, such as NORMAL, match no branch and add no
                            // style.
                            Typeface.BOLD        -> addStyle(SpanStyle(fontWeight = FontWeight.Bold),                               s, e)
                            Typeface.ITALIC      -> addStyle(SpanStyle(fontStyle  = FontStyle.Italic),                              s, e)
                            Typeface.BOLD_ITALIC -> addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), s, e)
                        }
                        is UnderlineSpan     -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), s, e)
                        is ForegroundColorSpan -> addStyle(SpanStyle(color = Color(span.foregroundColor)), s, e)
                        is URLSpan           -> {
                            addStyle(SpanStyle(color = linkColor), s, e)
                            // The tag must equal the one read in the click handler below, and the
                            // span's URL is kept as the annotation's item.
                            addStringAnnotation("URL_TAG",             span.url,        s, e)
                        }
                    }
                }
            }
        } ?: buildAnnotatedString { }

    Column(
        modifier            = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (title.isNotBlank()) {
            itemTextInfoText(
                text  = title,
                color = Color.titleColor
            )
        }

        // Spacer: hem başlık hem içerik varsa spacingBetween, aksi halde spacingSingle
        val hasSpacerContent = title.isNotBlank() && annotatedText.isNotBlank()
        // A spacer is always drawn; with only a title, only a description, or neither, it takes
        // spacingSingle.
        Spacer(Modifier.height(if (hasSpacerContent) ColorTokens.spacingBetween else ColorTokens.spacingSingle))

        // A null description gives an empty annotated string, so nothing is drawn here.
        if (annotatedText.isNotBlank()) {
            val linkColor = if (ThemeChecker.isDarkTheme()) Color(0xFFFFFFFF)
                                   else Color(0xFF080808)
            // The handler gets a character offset, and the lookup with equal start and end returns
            // annotations covering that offset. Where links overlap, the first one returned wins.
            itemTextInfoClickableText(
                text       = annotatedText,
                color      = linkColor,
                onClick    = { offset ->
                    // Tıklanan konumdaki URL etiketini bulup onClick'e iletir
                    annotatedText.getStringAnnotations("URL_TAG", offset, offset)
                        .firstOrNull()
                        ?.let { onClick(it.item) }
                }
            )
        }
    }
}
