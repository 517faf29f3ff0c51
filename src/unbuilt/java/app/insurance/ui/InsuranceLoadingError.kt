/*
 * Shows the failed-loading state for insurance: a title, a secondary message and a stacked pair of
 * full-width buttons. It holds no state. The reload and close callbacks are attached directly to
 * the buttons, and every text comes from InsuranceStrings resources.
 */
package app.insurance.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.Button
import kit.Text
import button.ButtonStyle
import layout.ComposeUtils
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun InsuranceLoadingError(
    onReload: () -> Unit,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(InsuranceStrings.title),
            style = AppTheme.typography.title2,
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(InsuranceStrings.message),
            style = AppTheme.typography.body,
            color = AppTheme.colors.text.secondary,
        )

        Spacer(modifier = Modifier.height(20.dp))

        // The two buttons sit in their own column, so their layout is set apart from the title and
        // message above.
        Column(
            modifier = ComposeUtils.columnModifier(Modifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This is the primary action. Its test tag is a fixed string that lets UI tests locate
            // the button, so renaming the tag means updating any lookup that uses it.
            Button(
                onClick = onReload,
                text = stringResource(InsuranceStrings.reloadButtonText),
                modifier = Modifier.fillMaxWidth().testTag("InsuranceTestTagsLoadingError.PageReloadButton"),
            )

            Spacer(Modifier.height(8.dp))

            // Close uses the secondary style, so it reads as less prominent than reload. An 8 dp
            // spacer keeps the two buttons apart.
            Button(
                onClick = onClose,
                text = stringResource(InsuranceStrings.closeButtonText),
                modifier = Modifier.fillMaxWidth().testTag("InsuranceTestTagsLoadingError.CloseButton"),
                style = ButtonStyle.SECONDARY,
            )
        }
    }
}
