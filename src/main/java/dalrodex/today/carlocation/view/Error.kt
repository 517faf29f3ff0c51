/*
 * Shows a centered error message with a grey button beneath it, and passes the button's press
 * straight to the caller's onClick.
 */
package dalrodex.today.carlocation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.component.GreyPrimaryButton
import dalrodex.today.composecore.TextStyles
import app.designsystem.ColorRes
import dalrodex.today.AppResourceIds

@Composable
fun Error(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The caller's modifier is applied only to the outer Column. Outside sizing and placement
    // therefore affect the whole block, while the text and button keep their fixed spacing.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.padding(bottom = 20.dp),
            text = stringResource(AppResourceIds.errorMessage),
            color = colorResource(ColorRes.textSecondary),
            style = TextStyles.body,
            textAlign = TextAlign.Center,
        )
        // The test tag is a literal string, so UI tests must look this button up by exactly that
        // text.
        GreyPrimaryButton(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 4.dp)
                .testTag("CarLocationTestTags.ErrorButton"),
            onClick = onClick,
            text = stringResource(AppResourceIds.errorButton),
        )
    }
}
