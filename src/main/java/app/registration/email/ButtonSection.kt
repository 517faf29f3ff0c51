/*
 * Lays out the foot of the email registration form: a full-width continue button enabled by
 * isEnable, then a centred link-coloured text for personal data, each carrying a test tag for UI
 * tests.
 */
package app.registration.email

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.error.ui.ClickableText
import ui.theme.CitydriveTheme as AppTheme
import app.compose.Button
import dalrodex.today.R

@Composable
fun ColumnScope.ButtonSection(isEnable: Boolean, onContinueClick: () -> Unit, onPersonalDataClick: () -> Unit) {
    Button(
        onContinueClick,
        stringResource(R.string.registration_continue),
        Modifier.fillMaxWidth().testTag("RegistrationTestTags.ButtonSectionContinue"),
        enabled = isEnable,
    )
    Spacer(Modifier.height(16.dp))
    // align is available only because the function extends ColumnScope, and it centres the text
    // horizontally within the caller's column.
    val modifier = Modifier
        .align(Alignment.CenterHorizontally)
        .testTag("RegistrationTestTags.ButtonSectionPersonalData")
    val text = stringResource(R.string.registration_personal_data)
    ClickableText(modifier, text, AppTheme.colors.text.link, onPersonalDataClick)
    Spacer(Modifier.height(24.dp))
}
