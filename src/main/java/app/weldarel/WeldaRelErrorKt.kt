/*
 * Shows the error state of the finish-order screen: an empty address field followed by a finish
 * button. Field edits go out through onAddressChange. The button uses the secondary control color
 * rather than the accent color used in the loaded state. Padding, height and shape match the other
 * states, so switching states does not shift the button.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.address.state.ForceFinishStrings
import ui.theme.CitydriveTheme as AppTheme
import forcefinish.ui.ForceFinishTextField

@Composable
internal fun WeldaRelError(
    onAddressChange: (String) -> Unit
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With a null hint no earlier address is shown, and a null input reaches onAddressChange
        // as an empty string.
        ForceFinishTextField(
            hint = null,
            onClick = { onAddressChange(it.orEmpty()) }
        )

        Button(
            modifier = Modifier
                .padding(top = 20.dp, bottom = 8.dp)
                .height(56.dp)
                .fillMaxWidth()
                .testTag("WeldaRelTestTags.ERROR_BUTTON"),
            colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.controls.secondary),
            shape = RoundedCornerShape(12.dp),
            onClick = {

            }
        ) {
            Text(text = stringResource(ForceFinishStrings.BUTTON_FINISH))
        }

    }

}
