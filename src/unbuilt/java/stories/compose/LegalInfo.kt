/*
 * Renders HTML legal text and reports each link click as the link's visible text and URL.
 * collectLinks fills links from the rendered spans, and onLinkC reads it back, so a click resolves
 * only for URLs collected first.
 */
package stories.compose

import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import html.HtmlText
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun LegalInfo(
    text: String,
    onLinkClick: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    // link url -> link text, filled from the rendered spans
    val links = rememberSaveable { mutableMapOf<String, String>() }

    // For each URLSpan, stores the covered text under its URL; a repeated URL keeps the later
    // span's text.
    val collectLinks = { view: TextView, spanned: Spanned ->
        spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
            if (span is URLSpan) {
                links[span.url] = spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString()
            }
        }
    }
    // requireNotNull throws if the clicked URL was never collected.
    val onLinkC = { it: String ->
        onLinkClick(requireNotNull(links[it]), it)
    }

    HtmlText(
        text = text,
        modifier = modifier.padding(start = 32.dp, top = 16.dp, end = 32.dp),
        linkClicksEnabled = true,
        style = AppTheme.typography.caption.copy(color = AppTheme.colors.text.secondary),
        flags = 0,
        onLinkSpans = collectLinks,
        onClick = onLinkC
    )

}
