/*
 * Shows a label and a phone number as one tappable line, where only the phone characters react to
 * taps. A null phone renders nothing. A null text falls back to a string resource.
 */
package dalrodex.today.composecore

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.designsystem.ColorRes
import dalrodex.today.AppResourceIds

@Composable
fun SupportPhoneInfo(
    modifier: Modifier,
    phone: String?,
    onClick: (() -> Unit)?,
    text : String? = null
) {
    if(phone == null) return
    val composeText = text ?: stringResource(AppResourceIds.supportPhoneText)
    val annotatedLinkString: AnnotatedString = buildAnnotatedString {

        withStyle(
            style = SpanStyle(
                color = colorResource(ColorRes.labelText)
            )
        ) { append(composeText) }
        // The single space separates the text from the phone number annotation below.
        append(" ")
        // The phone string serves as both tag and value, and the annotation covers only the
        // characters appended before pop.
        pushStringAnnotation(
            tag = phone, // provide tag which will then be provided when you click the text
            annotation = phone
        )
        withStyle(
            style = SpanStyle(
                color = colorResource(ColorRes.phoneLink),
            )
        ) { append(phone) }

        // Closing the annotation here keeps it off any later text. A tap on the label finds no
        // annotation at that offset, so onClick is skipped, and a null onClick is ignored as well.
        pop()
    }


    // ClickableText is deprecated
    ClickableText(
        modifier = modifier,
        text = annotatedLinkString,
        style = TextStyles.body,
        onClick = { offset ->
            annotatedLinkString.getStringAnnotations(
                tag = phone,
                start = offset,
                end = offset
            ).firstOrNull()?.let { onClick?.invoke() }
        }
    )
}
