/*
 * Draws the exit confirmation sheet: a title, a description, then two full-width buttons stacked
 * inside the bottom sheet surface. It holds no state, and each button just invokes the callback
 * passed in, so the caller decides what taking the test or exiting does. The test tags give UI
 * tests fixed strings to find each button by.
 */
package dalrodex.today.feature.fenvelix.exit

import fenvelix.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import button.ButtonStyle
import app.compose.Button
import ui.theme.CitydriveTheme as AppThemeTokens
import app.ui.component.BottomSheetSurface

@Composable
fun FenvelixExitBottomSheetScreen(onTakeTestClick: () -> Unit, onExitClick: () -> Unit) {
    BottomSheetSurface {
        Text(
                text = stringResource(R.string.fenvelix_exit_title),
                modifier = Modifier
                        .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                color = AppThemeTokens.colors.text.primary,
                style = AppThemeTokens.typography.title2,
        )
        Text(
                text = stringResource(R.string.fenvelix_exit_description),
                modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth(),
                color = AppThemeTokens.colors.text.secondary,
                style = AppThemeTokens.typography.body,
        )
        // The 32dp top padding separates the buttons from the description, and the 8dp bottom
        // padding is the only gap between the two buttons. Because padding follows fillMaxWidth,
        // the button is inset 20dp on each side within the full width.
        Button(
                onClick = onTakeTestClick,
                text = stringResource(R.string.fenvelix_exit_take_test),
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 32.dp, end = 20.dp, bottom = 8.dp)
                        .testTag("FenvelixTestTag.TakeTest"),
                style = ButtonStyle.PRIMARY,
        )
        // This button has no top padding because the 8dp bottom padding of the button above
        // already spaces them.
        Button(
                onClick = onExitClick,
                text = stringResource(R.string.fenvelix_exit_leave),
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, bottom = 8.dp)
                        .testTag("FenvelixTestTag.Exit"),
                style = ButtonStyle.SECONDARY,
        )
    }
}
