/*
 * Renders the email step of registration as a scrollable form driven entirely by a
 * RegistrationEmailUiState and a set of callbacks, holding no state of its own beyond the scroll
 * position and the focus manager. Data flows down from the state into the header, the email field,
 * the agreements section and the button section, while each user action flows back up through a
 * lambda. The userInteractionsEnabled flag disables the field and the agreements together, canSend
 * gates the continue button, and loaderVisible adds a loading dialog after the form.
 */
package app.registration.email

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.textfield.TextField
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R
import dalrodex.today.registration.presentation.email.RegistrationEmailUiState

@Composable
fun RegistrationEmailContent(
    state: RegistrationEmailUiState,
    onLinkClick: (String) -> Unit,
    onAgreementChanged: (Int) -> Unit,
    onEmailTextChanged: (String) -> Unit,
    onContinueClick: () -> Unit,
    onBackClick: () -> Unit,
    onEmailFieldClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Focus is dropped in two places below: on the keyboard Done action and before any agreement
    // toggle is passed on.
    val focusManager = LocalFocusManager.current

    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .background(AppTheme.colors.background.primary)
            .padding(horizontal = 32.dp)
    ) {
        Spacer(Modifier.height(12.dp))
        RegistrationEmailHeader()
        Spacer(Modifier.height(24.dp))
        // The error look follows the message: a null emailErrorMessage gives no supporting text
        // and isError false, while any non-null message is shown under the field and marks it as
        // an error. Taps on the field are reported through onEmailFieldClick, separately from text
        // changes.
        TextField(
            value = state.email,
            onValueChange = onEmailTextChanged,
            modifier = Modifier.clickable { onEmailFieldClick() },
            enabled = state.userInteractionsEnabled,
            label = stringResource(R.string.registration_email_label),
            placeholder = stringResource(R.string.registration_email_placeholder),
            supportingText = state.emailErrorMessage,
            isError = state.emailErrorMessage != null,
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            singleLine = true,
        )
        Spacer(Modifier.height(32.dp))
        AgreementsBlock(
            state = state,
            onLinkClick = onLinkClick,
            onAgreementChanged = {
                // Drop focus from the e-mail field before toggling an agreement
                focusManager.clearFocus()
                onAgreementChanged(it)
            },
        )
        Spacer(Modifier.height(24.dp))
        Spacer(Modifier.weight(1f))
        // Continue is enabled only while state.canSend is true; the back callback is handed over
        // as onPersonalDataClick.
        ButtonSection(
            isEnable = state.canSend,
            onContinueClick = onContinueClick,
            onPersonalDataClick = onBackClick,
        )
    }
    // The loader is emitted outside the Column, so it is not part of the scrolled form, and it is
    // composed only while loaderVisible is true.
    if (state.loaderVisible) {
        DialogLoader()
    }
}

@Composable
private fun RegistrationEmailHeader() {
    Text(
        text = stringResource(R.string.registration_email_title),
        modifier = Modifier.testTag("RegistrationTestTags.EmailHeader"),
        color = AppTheme.colors.text.primary,
        style = AppTheme.typography.title1,
    )
}

/**
 * Maps the shared state onto AgreementsSection, with link clicks going out as onCommitId and the
 * interaction flag reused as isEnabled.
 */
@Composable
private fun ColumnScope.AgreementsBlock(
    state: RegistrationEmailUiState,
    onLinkClick: (String) -> Unit,
    onAgreementChanged: (Int) -> Unit,
) {
    AgreementsSection(
        isEnabled = state.userInteractionsEnabled,
        list = state.agreements,
        onCommitId = onLinkClick,
        onAgreementValueChanged = onAgreementChanged,
    )
}
