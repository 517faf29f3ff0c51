/*
 * Holds the content of the open-door loading bottom sheet as lambdas stored in object properties,
 * so each lambda is created once and the same instance is reused across compositions. The content
 * takes no parameters and changes only through string resources and theme values. It shows a
 * title, a description, a loading button and a close button that is always disabled.
 */
package inspection.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.Button
import app.ui.component.LoadingButton
import button.ButtonStyle
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.inspection.InspectionStrings

/** Cached composable lambdas for the open-door loading bottom sheet. */
object InspectionOpenDoorBottomSheetLoadingSingletons {
    /**
     * Declared with a ColumnScope receiver so it can be passed to a column-scoped content slot. It
     * does not use the receiver's scope and lays out its own padded Column instead.
     */
    val sheetLambda: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(20.dp)) {
            Text(
                text = stringResource(InspectionStrings.OPEN_DOOR_LOADING_TITLE),
                modifier = Modifier.padding(bottom = 20.dp),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title3
            )

            Text(
                text = stringResource(InspectionStrings.OPEN_DOOR_LOADING_DESCRIPTION),
                modifier = Modifier.padding(bottom = 20.dp),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body
            )

            // The arguments are passed by position, so they must keep the same order as
            // LoadingButton's parameters.
            LoadingButton(
                stringResource(InspectionStrings.OPEN_DOOR_LOADING_PROGRESS),
                AppTheme.colors.text.tertiary,
                AppTheme.colors.background.secondary,
                Modifier.fillMaxWidth()
            )

            // The close button does nothing while the door is being opened
            Button(
                onClick = {},
                text = stringResource(InspectionStrings.CLOSE),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .testTag("InspectionTestTags.INSPECTION_OPEN_DOOR_BOTTOM_SHEET_LOADING_CLOSE_BUTTON"),
                enabled = false,
                style = ButtonStyle.SECONDARY
            )
        }
    }

    private val loadingContentLambda: @Composable () -> Unit = {
        app.compose.CircularProgressIndicator()
    }
}
