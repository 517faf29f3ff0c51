/*
 * Shows a scrolling list of updated agreements. Each entry is a rounded row with a document icon,
 * the agreement's name and an arrow, optionally followed by an amendments heading and a bulleted
 * list of amendment texts. UpdatedAgreementsSection hands each item to UpdatedAgreementElement,
 * which uses UpdatedDocElement for the row and AmendmentsSection for the list. A tap on the row
 * calls navigateToDetails with that item. readOnly is passed down unchanged and decides whether
 * the row accepts taps.
 */
package agreements

import agreement.update.UpdatedAgreementUiModel
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.designsystem.DrawableResources
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun UpdatedAgreementsSection(
    readOnly: Boolean,
    agreements: List<UpdatedAgreementUiModel>,
    navigateToDetails: (UpdatedAgreementUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // Consecutive agreements are separated by 40dp, with no extra space before the first item or
    // after the last.
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(40.dp)
    ) {
        // Items are keyed by agreementId so that state and position follow an agreement when the
        // list changes. Compose rejects duplicate keys, so each id must be unique within the list.
        items(
            items = agreements,
            key = { it.agreementId }
        ) { agreement ->
            UpdatedAgreementElement(
                modifier = Modifier.fillMaxWidth(),
                readOnly = readOnly,
                agreement = agreement, onClick = { navigateToDetails(agreement) }
            )
        }
    }
}

@Composable
private fun UpdatedAgreementElement(
    readOnly: Boolean,
    agreement: UpdatedAgreementUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        UpdatedDocElement(
            readOnly = readOnly,
            onClick = onClick,
            agreementName = agreement.agreementName,
            modifier = Modifier.fillMaxWidth(),
        )
        // A null or empty title skips both the heading and its 24dp spacer, so no empty gap is
        // left behind.
        if (!agreement.amendmentsTitle.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = agreement.amendmentsTitle,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body
            )
        }
        // The 16dp spacer and the bullet list appear only when there is at least one amendment, so
        // AmendmentsSection is never called with an empty list from here.
        if (agreement.amendments.isNotEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            AmendmentsSection(amendments = agreement.amendments)
        }
    }
}

@Composable
private fun UpdatedDocElement(
    readOnly: Boolean,
    onClick: () -> Unit,
    agreementName: String?,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here. clip comes before background and clickable so the fill and the
    // press ripple follow the 12dp corners. padding comes last so the whole padded area is
    // tappable. Taps are handled only while readOnly is true.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.background.secondary)
            .clickable(enabled = readOnly, onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(DrawableResources.icDocument),
            contentDescription = null,
            tint = AppTheme.colors.icon.accent
        )
        Spacer(modifier = Modifier.width(12.dp))
        // Weight 1f gives the name all the width left after the icons and spacers, which keeps the
        // arrow at the end. A null name is shown as empty text.
        Text(
            modifier = Modifier.weight(1f),
            text = agreementName ?: "",
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.body
        )
        Spacer(modifier = Modifier.width(12.dp))
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(DrawableResources.icArrowRight),
            contentDescription = null,
            tint = AppTheme.colors.icon.accent
        )
    }
}

// Bulleted list with a hanging indent for wrapped lines.
@Composable
private fun AmendmentsSection(amendments: List<String>) {
    // With 12sp for the first line and 24sp for the rest, wrapped lines of an amendment start 12sp
    // further in than its bullet.
    val bulletIndent = TextIndent(firstLine = 12.sp, restLine = 24.sp)
    val indentStyle = ParagraphStyle(textIndent = bulletIndent)
    // Each item gets its own ParagraphStyle block, which makes it a separate paragraph. Items
    // therefore start on new lines without an appended newline.
    val bulletContent = buildAnnotatedString {
        amendments.forEach { item ->
            withStyle(indentStyle) {
                append("•")
                append("\t\t")
                append(item)
            }
        }
    }
    Text(
        text = bulletContent,
        color = AppTheme.colors.text.primary,
        style = AppTheme.typography.body,
    )
}
