/*
 * Lays out the forbidden sheet with a title, a sentence that names the source and one button that
 * calls the supplied onClick. It holds no state, and all text comes from string resources and the
 * source string passed in.
 */
package dalrodex.today.feature.fenvelix.forbidden

import fenvelix.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import button.ButtonStyle
import app.ui.component.BottomSheetSurface
import app.compose.Button
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import ui.theme.CitydriveTheme as AppThemeValues

@Composable
public fun FenvelixForbiddenBottomSheetScreen(source: String, onClick: () -> Unit) {
    BottomSheetSurface {
        screenContent(
            onClick = onClick,
            source = source
        )
    }
}

@Composable
private fun ColumnScope.screenContent(
    onClick: () -> Unit,
    source: String
) {
    Text(
        text = stringResource(R.string.fenvelix_forbidden_title),
        modifier = Modifier
            .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 16.dp)
            .fillMaxWidth(),
        style = AppThemeValues.typography.title2,
        color = AppThemeValues.colors.text.primary,
    )
    // The reason is built from three pieces: the prefix resource, then the source after one space
    // in the action colour, then the suffix resource with no separator added. For source "A" the
    // text reads prefix + " A" + suffix.
    val annotatedString = buildAnnotatedString {
        append(stringResource(R.string.fenvelix_forbidden_reason_prefix))
        withStyle(SpanStyle(color = AppThemeValues.colors.text.action)) {
            append(" " + source)
        }
        append(stringResource(R.string.fenvelix_forbidden_reason_suffix))
    }
    Text(
        text = annotatedString,
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth(),
        style = AppThemeValues.typography.body,
        color = AppThemeValues.colors.text.primary,
    )
    // Width is filled before the padding, so the 20 dp side insets narrow the visible button.
    // navigationBarsPadding comes after the padding and adds the system navigation bar inset
    // inside it, which keeps the button above that bar. The test tag lets UI tests find the
    // button.
    Button(
        onClick = onClick,
        text = stringResource(R.string.fenvelix_forbidden_ok_button),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 32.dp, end = 20.dp, bottom = 8.dp)
            .navigationBarsPadding()
            .testTag("FenvelixTestTag.Okay"),
        style = ButtonStyle.SECONDARY
    )
}
