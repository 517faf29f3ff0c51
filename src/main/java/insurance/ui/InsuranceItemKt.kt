/*
 * Draws one insurance option from a CarSummary: a header row with the title, then either a
 * free-insurance label or an on/off switch, and the description content below it. InsuranceItem
 * picks the header layout from status and passes info, links and cost to AnnotatedDescriptionText,
 * which shows only the parts that are non-null. buildAnnotatedString joins three link texts with
 * three link values. When the user taps that text, onAnnotatedClick finds the annotation at the
 * tapped offset and passes its value to links.onUrlClick.
 */
package insurance.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.TextString
import ui.theme.CitydriveTheme as AppTheme
import model.CarSummary
import model.InsuranceState
import dalrodex.today.feature.insurance.InsuranceStringIds

/**
 * Emits up to three blocks in this order: plain description, clickable link text, then a cost
 * title and body. It adds no container of its own, so the caller's Column stacks them.
 */
@Composable
private fun AnnotatedDescriptionText(
    description: String?,
    links: InsuranceLinks?,
    details: CarSummary.Cost?,
    modifier: Modifier = Modifier
) {
    // Only the description and the link text use the caller's modifier and its top padding. The
    // cost block takes its 16dp top gap from TitleAndBulletTexts instead.
    description?.also {
        description.TextString(
            modifier = modifier.testTag("InsuranceTestTags.Description"),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body
        )
    }
    links?.also {
        // The same AnnotatedString is drawn and also searched on click. Because of this, tapped
        // offsets always index into the text that is on screen.
        val annotatedString = links.buildAnnotatedString()
        ClickableText(annotatedString,
            modifier = modifier.testTag("InsuranceTestTags.LinkDescription"),
            style = AppTheme.typography.body,
            onClick = { onAnnotatedClick(annotatedString, links, it) })
    }
    // A null cost title or value becomes an empty string, so both texts are still placed and keep
    // their padding.
    details?.also {
        TitleAndBulletTexts(
            title = details.title.orEmpty(),
            body = details.value.orEmpty()
        )
    }

}

/**
 * A tap at offset 25 opens only an annotation covering offset 25; taps on plain text open nothing.
 */
private fun onAnnotatedClick(
    annotatedString: AnnotatedString,
    links: InsuranceLinks,
    it: Int
) {
    // Takes the annotation covering the tapped offset
    annotatedString.getStringAnnotations(
        it,
        it
    ).firstOrNull()?.also { range ->
        links.onUrlClick(range.item)
    }
}

/**
 * `with(carSummary)` lets status, title, info and cost be read as CarSummary members. The Switch
 * shows status and holds no state of its own, so a toggle appears only after the caller updates
 * carSummary.
 */
@Composable
fun InsuranceItem(
    carSummary: CarSummary,
    links: InsuranceLinks?,
    onToggle: (isChecked: Boolean) -> Unit,
    modifier: Modifier = Modifier
) = with(carSummary) {
    // The Column gets a plain Modifier. The caller's modifier goes to the header Row, so it does
    // not affect the description below.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = if (status == InsuranceState.FREE)
                Alignment.CenterVertically else Alignment.Top,
        ) {
            // With the free label the weights split the row 1 : 0.8, so the title gets about 56%
            // of the width. With the switch, the title fills whatever the unweighted switch
            // leaves.
            title.TextString(
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.title3
            )

            if (status == InsuranceState.FREE) {
                stringResource(id = InsuranceStringIds.freeInsuranceLabel).TextString(
                    modifier = Modifier.weight(0.8f),
                    color = AppTheme.colors.text.primary,
                    textAlign = TextAlign.End,
                    style = AppTheme.typography.title2
                )
            } else {
                // The switch is checked only for ON. Any other non-FREE status shows it unchecked.
                Switch(
                    checked = status == InsuranceState.ON,
                    onCheckedChange = onToggle,
                    modifier = Modifier.testTag("InsuranceTestTags.InsuranceToggle"),
                    enabled = carSummary.switchEnabled,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = AppTheme.colors.controls.primaryOpposite,
                        checkedTrackColor = AppTheme.colors.controls.accent,
                        uncheckedThumbColor = AppTheme.colors.controls.primaryOpposite,
                        uncheckedTrackColor = AppTheme.colors.controls.disabled,
                    ),
                )
            }
        }
        AnnotatedDescriptionText(
            description = info,
            links = links,
            details = cost,
            modifier = Modifier.padding(top = 16.dp)
        )
    }
}

/**
 * This is composable because it reads string resources and theme colours. Each display text is
 * paired by position with the link of the same position.
 */
@Composable
private fun InsuranceLinks.buildAnnotatedString(): AnnotatedString = threeLinksAnnotatedString(
    stringResource(id = InsuranceStringIds.rulesLinkText),
    stringResource(id = InsuranceStringIds.connectionConditionsLinkText),
    stringResource(id = InsuranceStringIds.certificateLinkText),
    ruleLink, connectionConditionLink, certificateLink,
    SpanStyle(color = AppTheme.colors.text.secondary)
)
