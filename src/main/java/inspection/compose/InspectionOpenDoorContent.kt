/*
 * Renders the open-door step as a vertically centered column with a title, a hint sentence ending
 * in a tappable link, and a confirm and try-again pair below it. AnnotatedText builds that
 * sentence and reports the tapped link's tag through onAnnotationClick. InspectionOpenDoorContent
 * only wires flags and callbacks into the layout and holds no state.
 */
package inspection.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import app.compose.Button
import kit.Text as TextCompose
import kit.Text as TextString
import button.ButtonStyle
import ui.theme.CitydriveTheme as AppTheme
import app.ui.component.LoadingButton
import dalrodex.today.feature.inspection.InspectionStrings

/**
 * Builds one styled string: the localized hint, a single space, and then text as a clickable span
 * whose tag is text itself. The callback therefore receives exactly the string that was shown;
 * with text = "Help", a tap calls onAnnotationClick("Help").
 */
@Composable
private fun AnnotatedText(
    text: String,
    onAnnotationClick: (String) -> Unit,
) {
    val annotatedText = buildAnnotatedString {
        append(stringResource(InspectionStrings.openDoorHint))
        append(" ")
        // withLink covers only what is appended inside its lambda, so the hint and the space stay
        // plain and only text gets the link color.
        withLink(
            LinkAnnotation.Clickable(
                tag = text,
                styles = TextLinkStyles(
                    style = SpanStyle(
                        color = AppTheme.colors.text.link,
                    ),
                ),
                linkInteractionListener = { onAnnotationClick((it as LinkAnnotation.Clickable).tag) }),
        ) { append(text) }
    }

    // TextCompose and TextString alias the same kit Text; this call passes an AnnotatedString so
    // the link span is kept, whereas the other calls pass plain strings.
    TextCompose(
        text = annotatedText,
        style = AppTheme.typography.body,
        color = AppTheme.colors.text.secondary,
    )
}

/**
 * Open-door step. Here isError drives the same lockout that startRentLoading does on the heating screen:
 * while it is true, confirm shows as a loading button and try-again is disabled.
 */
@Composable
fun InspectionOpenDoorContent(
    text: String,
    isError: Boolean,
    onConfirmClick: () -> Unit,
    onTryAgainClick: () -> Unit,
    onAnnotationClick: (String) -> Unit,
) {
    // Arrangement.Center places the two inner Columns as one block in the middle. Each inner
    // Column keeps its own pair together, text with text and buttons with buttons.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
    ) {
        Column {
            TextString(
                text = stringResource(InspectionStrings.openDoorTitle),
                modifier = Modifier.padding(bottom = 16.dp),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title3,
            )

            AnnotatedText(
                text = text,
                onAnnotationClick = onAnnotationClick,
            )
        }

        Column {
            // Both branches use the same label; only the else branch is clickable and carries the
            // test tag.
            if (isError) {
                LoadingButton(
                    text = stringResource(InspectionStrings.openDoorConfirm),
                    modifier = Modifier.fillMaxWidth(),
                    backgroundColor = AppTheme.colors.controls.primary,
                    contentColor = AppTheme.colors.text.primaryOpposite,
                )
            } else {
                Button(
                    text = stringResource(InspectionStrings.openDoorConfirm),
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("InspectionTestTags.INSPECTION_OPEN_DOOR_CONTENT_CONFIRM_BUTTON"),
                    onClick = onConfirmClick,
                    style = ButtonStyle.PRIMARY,
                )
            }

            // Try-again stays in the layout in both states, and only its enabled flag follows
            // isError.
            Button(
                text = stringResource(InspectionStrings.tryAgain),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .testTag("InspectionTestTags.INSPECTION_OPEN_DOOR_CONTENT_TRY_AGAIN_BUTTON"),
                onClick = onTryAgainClick,
                enabled = !isError,
                style = ButtonStyle.SECONDARY,
            )
        }
    }
}
