/*
 * Shows a modal bottom sheet with an optional title, a rich description, a details link row and a
 * dismiss button. GarmeTorDetailsBottomSheet hosts Content inside the sheet. Content lays out each
 * section only when its field in GarmeTorUiModel.Details is non-null. Description turns the list
 * of text parts into one AnnotatedString through styledText. Link taps from the description and
 * from the details row pass their link string to onLinkClick. The action button and a dismiss
 * request from the sheet both call onDismiss.
 */
package garmetor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import button.ButtonStyle
import ui.theme.CitydriveTheme as AppTheme
import app.compose.DrawableIds
import app.compose.Button as AppButton
import kit.Text

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GarmeTorDetailsBottomSheet(
    details: GarmeTorUiModel.Details,
    onLinkClick: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // With skipPartiallyExpanded set to true the sheet opens straight to full height and never
    // rests half open. The container colour matches the Column background in Content.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppTheme.colors.background.primary,
        dragHandle = GarmeTorSingletons.indicatorLambda
    ) {
        Content(
            details = details,
            onLinkClick = onLinkClick,
            onDismiss = onDismiss
        )
    }
}

@Composable
private fun Content(
    details: GarmeTorUiModel.Details,
    onLinkClick: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // The 20dp horizontal padding applies to every section, so the title, text, link row and
    // button all share the same side margins.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background.primary)
            .padding(horizontal = 20.dp)
    ) {
        // Each Spacer sits above its own section, so a gap appears only when that section is
        // shown. Without a title, the first section present still gets its own top gap, for
        // example 16dp above a lone description. If every field is null, the column is empty.
        if (details.title != null) {
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = details.title,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title2
            )
        }

        if (details.description != null) {
            Spacer(modifier = Modifier.height(16.dp))
            Description(
                parts = details.description,
                onLinkClick = onLinkClick
            )
        }

        if (details.detailsButton != null) {
            Spacer(modifier = Modifier.height(16.dp))
            DetailsButton(
                button = details.detailsButton,
                onLinkClick = onLinkClick
            )
        }

        // The action button never calls onLinkClick. It calls onDismiss, the same callback as a
        // swipe down or a tap outside the sheet.
        if (details.actionButtonTitle != null) {
            Spacer(modifier = Modifier.height(20.dp))
            AppButton(
                text = details.actionButtonTitle,
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyle.SECONDARY
            )
        }
    }
}

@Composable
private fun Description(
    parts: List<GarmeTorUiModel.Details.TextPart>,
    onLinkClick: (String) -> Unit
) {
    Text(
        text = parts.styledText(onLinkClick = onLinkClick),
        color = AppTheme.colors.text.primary,
        style = AppTheme.typography.body
    )
}

@Composable
private fun DetailsButton(
    button: GarmeTorUiModel.Details.DetailsButton,
    onLinkClick: (String) -> Unit
) {
    // The clickable modifier is on the whole Row, so tapping the icon also sends button.link.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.clickable { onLinkClick(button.link) }
    ) {
        Text(
            text = button.title,
            color = AppTheme.colors.text.action,
            style = AppTheme.typography.subtitle1
        )
        Spacer(modifier = Modifier.size(4.dp))
        // contentDescription is null because the title text next to the icon already carries the
        // meaning.
        Icon(
            painter = painterResource(DrawableIds.icDetails),
            contentDescription = null,
            tint = AppTheme.colors.icon.primary
        )
    }
}

@Composable
private fun List<GarmeTorUiModel.Details.TextPart>.styledText(
    onLinkClick: (String) -> Unit
): AnnotatedString = buildAnnotatedString {
    forEach { part ->
        when {
            // A LINK part whose spanLink is null is not BOLD, so it falls to the plain append. It
            // shows as ordinary, untappable text.
            part.style == GarmeTorUiModel.Details.TextPart.TextStyle.LINK &&
                part.spanLink != null -> {
                withLink(
                    LinkAnnotation.Clickable(
                        tag = part.text,
                        styles = TextLinkStyles(
                            style = SpanStyle(color = AppTheme.colors.text.action)
                        ),
                        linkInteractionListener = {
                            onLinkClick(part.spanLink)
                        }
                    )
                ) {
                    append(part.text)
                }
            }
            part.style == GarmeTorUiModel.Details.TextPart.TextStyle.BOLD -> {
                // BOLD parts are drawn with FontWeight.Medium, not FontWeight.Bold.
                withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
                    append(part.text)
                }
            }
            else -> append(part.text)
        }
    }
}
