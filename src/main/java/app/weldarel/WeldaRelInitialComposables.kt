/*
 * Renders the action row for the initial state, using the same padding and label as the other
 * variants but with location selection switched off.
 */
package app.weldarel

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.address.state.R
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun WeldaRelInitialActions(onLocationSelected: (String) -> Unit) {

    // onLocationSelected is still passed through even though isLocationEnabled is false, so what
    // the flag suppresses is decided inside BottomSheetOrderActions.
    BottomSheetOrderActions(
        modifier = Modifier.padding(top = 10.dp),
        onLocationSelected = onLocationSelected,
        isLocationEnabled = false
    ) {

        Text(
            text = stringResource(R.string.force_finish_order_action),
            modifier = Modifier.padding(start = 12.dp),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.subtitle2
        )
    }
}

/**
 * Preview wraps the row in the app theme and passes an empty callback.
 */
@Composable
@Preview(showBackground = true)
private fun previewInitial() = AppTheme {
    WeldaRelInitialActions(onLocationSelected = {})
}
