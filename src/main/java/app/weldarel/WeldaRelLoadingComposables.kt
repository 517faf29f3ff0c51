/*
 * Renders the action row while loading, with location selection disabled and an empty callback, so
 * no location is forwarded until loading ends.
 */
package app.weldarel

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dalrodex.today.R
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun WeldaRelLoading() {

    // Unlike the other variants, this one takes no callback at all, so the loading state cannot
    // report a selection even if BottomSheetOrderActions ignores the flag.
    BottomSheetOrderActions(
        modifier = Modifier.padding(top = 10.dp),
        onLocationSelected = {},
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

@Composable
@Preview(showBackground = true)
private fun previewLoading() = AppTheme {
    WeldaRelLoading()
}
