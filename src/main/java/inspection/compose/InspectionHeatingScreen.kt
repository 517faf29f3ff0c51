/*
 * Renders the heating step as a full-height column with the title and description at the top and
 * the two actions pushed to the bottom. Of the HeatingCar state, only startRentLoading is read.
 * Both actions leave through caller lambdas, so the composable keeps no state of its own.
 */
package inspection.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.Button
import kit.Text as TextString
import button.ButtonStyle
import ui.theme.CitydriveTheme as AppTheme
import app.ui.component.LoadingButton
import dalrodex.today.feature.inspection.InspectionStep
import dalrodex.today.feature.inspection.InspectionStrings
import dalrodex.today.feature.inspection.InspectionUiState

/**
 * Heating step: while startRentLoading is true the primary action becomes a non-clickable loading button
 * and cancel is disabled, so neither action can fire twice during a pending request.
 */
@Composable
fun InspectionHeatingScreen(
    car: InspectionUiState.HeatingCar,
    onRentClick: () -> Unit,
    onNavigate: (Int) -> Unit,
) {
    // with(car) puts the HeatingCar members in scope, which is how the bare startRentLoading below
    // resolves.
    with(car) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            TextString(
                text = stringResource(InspectionStrings.heatingTitle),
                modifier = Modifier.padding(bottom = 16.dp),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title3,
            )

            TextString(
                text = stringResource(InspectionStrings.heatingDescription),
                modifier = Modifier.padding(bottom = 16.dp),
                style = AppTheme.typography.body,
                color = AppTheme.colors.text.secondary,
            )

            // weight(1f) takes all height left over after the texts, so with fillMaxSize on the
            // Column the buttons sit at the bottom edge. The call only works inside this
            // ColumnScope.
            Spacer(modifier = Modifier.weight(1f))

            // Both branches show the same label, so a switch on recomposition changes only whether
            // the primary action responds; the loading button gets no click handler.
            if (startRentLoading) {
                LoadingButton(
                    text = stringResource(InspectionStrings.heatingGoToRent),
                    modifier = Modifier.fillMaxWidth(),
                    backgroundColor = AppTheme.colors.controls.primary,
                    contentColor = AppTheme.colors.text.primaryOpposite,
                )
            } else {
                // Only this branch carries the test tag, so a lookup by that tag finds nothing
                // while loading.
                Button(
                    text = stringResource(InspectionStrings.heatingGoToRent),
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("InspectionTestTags.INSPECTION_HEATING_GO_TO_RENT_BUTTON"),
                    style = ButtonStyle.PRIMARY,
                    onClick = onRentClick,
                )
            }

            // Cancel does not call a cancel handler; it reports the heating step's number to
            // onNavigate and leaves the destination to the caller.
            Button(
                text = stringResource(InspectionStrings.cancelRent),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .testTag("InspectionTestTags.INSPECTION_HEATING_CANCEL_RENT_BUTTON"),
                style = ButtonStyle.SECONDARY,
                enabled = !startRentLoading,
                onClick = { onNavigate(InspectionStep.HEATING_SCREEN.number) },
            )
        }
    }
}
