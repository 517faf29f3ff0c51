package insurance.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.compose.Button
import app.compose.TextString
import button.ButtonStyle
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.insurance.InsuranceDrawableIds
import dalrodex.today.feature.insurance.InsuranceNotice
import dalrodex.today.feature.insurance.InsuranceSubmitState
import dalrodex.today.feature.insurance.LinkedText

@Composable
private fun Buttons(insuranceSubmitState: InsuranceSubmitState, onResult: (Boolean) -> Unit) {
    // Only Loaded carries the notice, so other states render the button with empty text.
    val okString = when (insuranceSubmitState) {
        is InsuranceSubmitState.Loaded -> insuranceSubmitState.notice.okText
        else -> ""
    }
    Button(
        onClick = { onResult(true) },
        text = okString,
        modifier = Modifier.fillMaxWidth().padding(top = 32.dp).testTag("InsuranceTestTags.OkButton"),
        enabled = insuranceSubmitState !is InsuranceSubmitState.Loading
    )
    val cancelString = when (insuranceSubmitState) {
        is InsuranceSubmitState.Loaded -> insuranceSubmitState.notice.cancelText
        else -> ""
    }
    Button(
        onClick = { onResult(false) },
        text = cancelString,
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp).testTag("InsuranceTestTags.CancelButton"),
        enabled = insuranceSubmitState !is InsuranceSubmitState.Loading,
        style = ButtonStyle.SECONDARY
    )
}

@Composable
private fun SubmitInsuranceContent(notice: InsuranceNotice, onLink: (String) -> Unit) {
    val text = notice.linkedText.createAnnotatedString()
    Image(painter = painterResource(InsuranceDrawableIds.FirstDrawable), contentDescription = null, modifier = Modifier.padding(top = 20.dp))
    TextString(notice.text, modifier = Modifier.padding(top = 8.dp), textAlign = TextAlign.Center, style = AppTheme.typography.bodyText)
    // Tap offsets map to annotations added with the "URL" tag in createAnnotatedString.
    ClickableText(text = text, modifier = Modifier.padding(top = 16.dp), style = AppTheme.typography.caption.copy(textAlign = TextAlign.Center), onClick = { offset ->
        // Opens the link annotated at the tapped position, if any
        text.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { stringAnnotation ->
            onLink(stringAnnotation.item)
        }
    })
}

@Composable
fun SubmitInsuranceScreen(
    insuranceSubmitState: InsuranceSubmitState,
    onResult: (Boolean) -> Unit,
    onError: () -> Unit,
    onLink: (String) -> Unit
) {
    AppTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = painterResource(InsuranceDrawableIds.ThirdDrawable), contentDescription = null, modifier = Modifier.padding(top = 8.dp))
            when(insuranceSubmitState) {
                is InsuranceSubmitState.Loaded -> {SubmitInsuranceContent(insuranceSubmitState.notice) { link ->
                    onLink(link)
                }
                }
                is InsuranceSubmitState.Error -> {
                    // Launched once per Error state, not on every recomposition
                    // while the state stays Error.
                    LaunchedEffect(insuranceSubmitState) {
                        onError()
                    }
                }
                else -> {
                    // Loading and any other non-Loaded, non-Error state shows the spinner in place
                    // of the notice.
                    BlackSpinnerBadge()
                }
            }
            // Rendered in every state, below the spinner or notice, so the layout keeps the
            // buttons at the bottom.
            Buttons(insuranceSubmitState) { result -> onResult(result) }
        }
    }
}

// Builds an annotated string in which each link pattern is replaced by the link's styled text carrying a "URL" annotation
@Composable
private fun LinkedText.createAnnotatedString(): AnnotatedString {
    val notice = this
    return buildAnnotatedString {
        // Tracks where the unconsumed source text begins; each link search starts here, so links
        // must appear in the text in list order.
        var startIndex = 0
        notice.links.forEach { linkedText ->
            val linkStartIndex = notice.text.indexOf(linkedText.pattern, startIndex)
            // If a pattern is absent, indexOf returns -1 and substring throws, so every pattern
            // must occur after the previous one.
            append(notice.text.substring(startIndex, linkStartIndex))
            startIndex = linkStartIndex + linkedText.pattern.length
            withStyle(SpanStyle(AppTheme.colors.text.linkColor)) {
                append(linkedText.text)
            }
            addStringAnnotation(
                tag = "URL",
                annotation = linkedText.link,
                start = length - linkedText.text.length,
                end = length
            )
        }
        append(notice.text.substring(startIndex))
    }
}
