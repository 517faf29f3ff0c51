/*
 * Shows the loaded state of the finish-order screen from an AddressState.Content without changing
 * it. It renders an address field prefilled with the current address, then either a loading button
 * or the finish button, chosen by content.loading. Address edits go out through onAddressChange
 * and button presses through onFinishOrder. Once content.finishOrderAvailable holds a value, that
 * outcome is passed to onFinished.
 */
package app.weldarel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.address.state.AddressState
import app.address.state.ForceFinishStrings
import ui.theme.CitydriveTheme as AppTheme
import forcefinish.ui.ForceFinishTextField

@Composable
internal fun WeldaRelContent(
    content: AddressState.Content,
    onAddressChange: (String) -> Unit,
    onFinishOrder: () -> Unit,
    onFinished: (Boolean) -> Unit,

    ) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The effect below restarts only when finishOrderAvailable changes, so this keeps it
        // calling the newest onFinished lambda instead of the one captured when it started.
        val currentOnFinished by rememberUpdatedState(onFinished)

        // A null value from the field is forwarded as an empty string, so onAddressChange never
        // receives null.
        ForceFinishTextField(
            hint = content.address.address,
            onClick = { onAddressChange(it.orEmpty()) }
        )

        when {
            // While loading, no finish button is composed, so onFinishOrder cannot be fired again
            // until loading becomes false.
            content.loading -> {
                app.ui.component.LoadingButton(
                    stringResource(ForceFinishStrings.LOADING),
                    AppTheme.colors.text.primary,
                    AppTheme.colors.controls.secondary,
                    Modifier.padding(top = 20.dp, bottom = 8.dp).fillMaxWidth()
                )
            }

            else -> {

                // It uses the same top and bottom padding and full width as the loading button, so
                // swapping between the two keeps the layout in place.
                Button(
                    onClick = onFinishOrder,
                    modifier = Modifier
                        .padding(top = 20.dp, bottom = 8.dp)
                        .height(56.dp)
                        .fillMaxWidth()
                        .testTag("WeldaRelTestTags.CONTENT_BUTTON"),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.controls.accent)
                ) {
                    Text(text = stringResource(ForceFinishStrings.BUTTON_FINISH))
                }

            }
        }

        // Runs on first composition and again each time finishOrderAvailable changes. It does not
        // run again when the value stays the same across recompositions, so each distinct outcome
        // is reported once.
        LaunchedEffect(content.finishOrderAvailable) {
            // Null means no outcome yet and is skipped. For example, null then true gives one
            // call, onFinished(true).
            if (content.finishOrderAvailable != null) {
                currentOnFinished(content.finishOrderAvailable)
            }
        }
    }
}
