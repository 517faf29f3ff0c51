/*
 * Renders agreements as checkable items inside a column, turning each title and optional
 * description into styled text. Checked state comes from the list, so the caller must update it
 * when onAgreementValueChanged reports a toggle; clicks on link parts report the part's link
 * string through onCommitId.
 */
package app.registration.email

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import domain.ContentType as AgreementPartType
import model.Agreement
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun ColumnScope.AgreementsSection(
    isEnabled: Boolean,
    list: List<Agreement>,
    onCommitId: (String) -> Unit,
    onAgreementValueChanged: (Int) -> Unit,
) {
    list.forEachIndexed { i, item ->
        val modifier = Modifier.fillMaxWidth()
        val isChecked = item.isChecked
        val title = item.title.asStyledText(onCommitId)
        AgreementItem(
            title,
            item.description?.asStyledText(onCommitId),
            isChecked,
            isEnabled,
            { onAgreementValueChanged(i) },
            modifier,
        )
        // Spacers go only between items: three agreements get two 32 dp gaps, and one agreement
        // gets none.
        if (i != list.lastIndex) {
            Spacer(Modifier.height(32.dp))
        }
    }
}

// Joins the parts with spaces; link parts become clickable and report their link.
@Composable
private fun List<Agreement.Part>.asStyledText(onCommitId: (String) -> Unit): AnnotatedString =
    buildAnnotatedString {
        this@asStyledText.forEach { part ->
            if (part.type == AgreementPartType.LINK && part.link != null) {
                val link = LinkAnnotation.Clickable(
                    part.text,
                    TextLinkStyles(SpanStyle(color = AppTheme.colors.text.link)),
                ) { onCommitId(part.link) }
                withLink(link) {
                    append(part.text)
                }
            } else if (part.type == AgreementPartType.DISCLAIMER) {
                withStyle(SpanStyle(color = AppTheme.colors.text.secondary)) {
                    append(part.text)
                }
            } else {
                append(part.text)
            }
            append(" ")
        }
    }
