/*
 * Renders the action row for the error state by wrapping BottomSheetOrderActions with 10 dp top
 * padding and the secondary-coloured action label, forwarding the caller's location callback
 * unchanged.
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
fun WeldaRelErrorActions(
    onLocationSelected: (String) -> Unit
) {

    // isLocationEnabled is left at its default here, whereas the initial and loading variants pass
    // false explicitly.
    BottomSheetOrderActions(
        modifier = Modifier.padding(top = 10.dp),
        onLocationSelected = onLocationSelected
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
 * Preview renders the row inside the app theme with a no-op callback.
 */
@Composable
@Preview(showBackground = true)
private fun previewError() = AppTheme {
    WeldaRelErrorActions(onLocationSelected = {})
}
