/*
 * Renders the large primary booking button in an enabled or a disabled variant, chosen from a
 * ToggleState. Both variants use the same label resource and the same test tag, so UI tests find
 * the button the same way in either state.
 */
package meltatec.checkout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import button.ButtonSize
import button.ButtonStyle
import androidx.compose.ui.res.stringResource
import dalrodex.today.R.string as Strings
import app.ui.state.ToggleState
import app.compose.Button

@Composable
internal fun BookButton(
    toggleState: ToggleState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes unchanged to the chosen variant, which appends the test tag to
    // it.
    when (toggleState) {
        ToggleState.ENABLED -> EnabledButton(onClick, modifier)
        ToggleState.DISABLED -> DisabledButton(onClick, modifier)
    }
}

@Composable
private fun DisabledButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Button(
        onClick = onClick,
        text = stringResource(Strings.tariff_card_book),
        modifier = modifier.testTag("MeltaTecTestTags.CAR_PREVIEW_BOOK_BUTTON"),
        style = ButtonStyle.PRIMARY,
        size = ButtonSize.LARGE,
        enabled = false,
    )
}

@Composable
private fun EnabledButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Button(
        onClick = onClick,
        text = stringResource(Strings.tariff_card_book),
        modifier = modifier.testTag("MeltaTecTestTags.CAR_PREVIEW_BOOK_BUTTON"),
        style = ButtonStyle.PRIMARY,
        size = ButtonSize.LARGE,
    )
}
