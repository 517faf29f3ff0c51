/*
 * Draws a loading placeholder shaped like the tariff renewal screen. Shimmer bars stand where the
 * label and title go, and three 120 dp boxes sit in a list with the same 20 dp side padding and 8
 * dp spacing as the real tariff list. The renew button goes under them.
 */
package app.bririza.composeui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox
import widgets.LabelButton
import dalrodex.today.R

@Composable
fun BririZaShimmerComposeView() {
    Column(modifier = Modifier.fillMaxWidth()) {
        ShimmerBox(height = 24.dp, width = 228.dp, paddingTop = 12.dp, paddingHorizontal = 20.dp)
        ShimmerBox(height = 16.dp, width = 327.dp, paddingTop = 20.dp, paddingHorizontal = 20.dp)
        ShimmerBox(height = 16.dp, width = 301.dp, paddingTop = 4.dp, paddingHorizontal = 20.dp)
        // Padding and spacing match the real tariff list, so the placeholder rows land where real
        // rows will appear.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            contentPadding = PaddingValues(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(3) {
                ShimmerBox(height = 120.dp)
            }
        }
        // The button shows the real renew label, but its click does nothing and it is disabled, so
        // it cannot be used from the placeholder.
        LabelButton(
            onClick = {},
            text = stringResource(R.string.renew_tariff_button),
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 20.dp),
            enabled = false
        )
    }
}
