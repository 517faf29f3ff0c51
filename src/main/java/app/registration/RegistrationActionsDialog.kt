/*
 * Shows a modal bottom sheet with two registration actions and a separate close button.
 * RegistrationActionsDialog hosts the sheet, BottomSheetContent lays out the three buttons, and
 * DialogButton draws each one. The callbacks are passed straight through without being wrapped.
 * Dismissing the sheet and tapping the close button both call the same onCloseClick, so the caller
 * handles both exits in one place.
 */
package app.registration

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kit.Text as AppText
import ui.theme.CitydriveTheme as AppTheme
import uikit.R as UiKitR
import dalrodex.today.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegistrationActionsDialog(
    onCloseClick: () -> Unit,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit
) {
    // The sheet's container is transparent, so the only visible surfaces are the buttons' own
    // backgrounds. Dismissing the sheet by gesture or by tapping the scrim goes to onCloseClick.
    ModalBottomSheet(
        containerColor = Color.Transparent,
        scrimColor = AppTheme.colors.background.overlay,
        onDismissRequest = onCloseClick,
    ) {
        BottomSheetContent(
            onCloseClick = onCloseClick,
            onFirstClick = onFirstClick,
            onSecondClick = onSecondClick,
        )
    }
}

@Composable
private fun BottomSheetContent(
    onCloseClick: () -> Unit,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the top corners are rounded here and only the bottom corners on the next button.
        // With the divider between them, the two actions read as one card whose corners match the
        // close button's 12dp radius.
        DialogButton(
            text = stringResource(R.string.registration_actions_first),
            shape = RoundedCornerShape(
                topStart = 12.dp,
                topEnd = 12.dp,
            ),
            color = AppTheme.colors.text.action,
            onClick = onFirstClick,
            modifier = Modifier.fillMaxWidth()
        )

        // A full-width 1dp stroke separates the two actions. It sits directly between them, with
        // no spacing around it.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp, color = AppTheme.colors.stroke.primary
        )
        DialogButton(
            text = stringResource(R.string.registration_actions_second),
            shape = RoundedCornerShape(
                bottomStart = 12.dp,
                bottomEnd = 12.dp
            ),
            color = AppTheme.colors.text.action,
            onClick = onSecondClick,
            modifier = Modifier.fillMaxWidth()
        )
        // The 12dp gap sets the close button apart from the action group.
        Spacer(modifier = Modifier.height(12.dp))
        // The close button uses the primary text colour instead of the action colour, so it looks
        // different from the two actions.
        DialogButton(
            text = stringResource(UiKitR.string.close),
            shape = RoundedCornerShape(12.dp),
            color = AppTheme.colors.text.primary,
            onClick = onCloseClick,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
private fun DialogButton(
    text: String,
    shape: Shape,
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The modifier order matters. clip comes before background so the fill takes the given shape,
    // and before clickable so the ripple stays inside it. padding comes last, so the padded area
    // is also inside the clickable region.
    Box(
        modifier = modifier
            .clip(shape)
            .background(
                color = AppTheme.colors.background.primary,
            )
            .clickable(
                onClick = onClick
            )
            .padding(horizontal = 20.dp, vertical = 18.dp),
        contentAlignment = Alignment.Center,
    ) {
        AppText(
            text = text,
            style = AppTheme.typography.subtitle1,
            color = color
        )
    }
}
