/*
 * Shows an image, a title and a centred paragraph that ends in three tappable phrases.
 * TurnOnInsurance emits the three pieces. AnnotatedDescriptionText builds the text with the local
 * buildAnnotatedString and maps a tapped offset to a URL for onUrlClick. That helper joins a
 * styled lead-in to the result of threeLinksAnnotatedString, which receives the three URLs.
 */
package insurance.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
import androidx.compose.material3.Text
import dalrodex.today.feature.insurance.InsuranceDrawableIds
import dalrodex.today.feature.insurance.InsuranceStringIds

@Composable
fun TurnOnInsurance(
    changeInsuranceRuleLink: String,
    damageConditionLink: String,
    tariffLink: String,
    onUrlClick: (String) -> Unit,
) {
    // The three elements have no enclosing Column here, so the caller's layout decides how they
    // are arranged.
    Image(
        painter = painterResource(InsuranceDrawableIds.turn_on_insurance),
        contentDescription = null,
        modifier = Modifier.padding(top = 20.dp),
    )

    Text(
        text = stringResource(InsuranceStringIds.switch_on),
        modifier = Modifier.padding(top = 8.dp),
        style = AppTheme.typography.title2,
    )

    AnnotatedDescriptionText(
        changeInsuranceRuleLink,
        damageConditionLink,
        tariffLink,
        onUrlClick,
    )
}

@Composable
private fun AnnotatedDescriptionText(
    changeInsuranceRuleLink: String,
    damageConditionLink: String,
    tariffLink: String,
    onUrlClick: (String) -> Unit,
) {
    // Read string resources and theme colours, which is why the helper it calls must itself be
    // @Composable.
    val annotatedText = buildAnnotatedString(
        changeInsuranceRuleLink,
        damageConditionLink,
        tariffLink,
    )

    // A tap outside every annotated range yields an empty list, so firstOrNull gives null and
    // onUrlClick is not called; where ranges overlap, the first annotation returned wins.
    ClickableText(
        text = annotatedText,
        modifier = Modifier.padding(top = 16.dp),
        style = AppTheme.typography.body.copy(
            textAlign = TextAlign.Center,
        ),
        onClick = { offset ->
            // Opens the link annotated at the tapped character
            annotatedText
                .getStringAnnotations(
                    start = offset,
                    end = offset,
                )
                .firstOrNull()
                ?.let { annotation ->
                    onUrlClick(annotation.item)
                }
        },
    )
}

/**
 * Shares its name with the Compose builder; the inner call with a trailing lambda resolves to the
 * library overload, not back to this three-String one.
 */
@Composable
private fun buildAnnotatedString(
    changeInsuranceRuleLink: String,
    damageConditionLink: String,
    tariffLink: String,
): AnnotatedString {
    val textStyle = SpanStyle(
        color = AppTheme.colors.text.secondary,
    )

    return buildAnnotatedString {
        withStyle(textStyle) {
            append(stringResource(InsuranceStringIds.after_returning))
            // The space stays inside the styled span so the lead-in is separated from the first
            // link phrase once the two strings are joined with plus.
            append(" ")
        }
    } + threeLinksAnnotatedString(
        firstText = stringResource(InsuranceStringIds.insurance_rule),
        secondText = stringResource(InsuranceStringIds.insurance_case),
        thirdText = stringResource(InsuranceStringIds.insurance_settings),

        firstUrl = changeInsuranceRuleLink,
        secondUrl = damageConditionLink,
        thirdUrl = tariffLink,
        style = textStyle,
    )
}
