package app.meltatec.outofzone

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dalrodex.today.R
import kit.Text
import ui.theme.CitydriveTheme as AppTheme

/** The strip above the car preview (40 dp, the room the pane leaves) telling that the car is outside the zone. */
@Composable
fun OutOfZoneBanner() {
    Text(
        text = stringResource(R.string.car_out_of_zone),
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(AppTheme.colors.background.criticalPastel)
            .padding(horizontal = 20.dp)
            .wrapContentHeight(),
        color = AppTheme.colors.text.primary,
    )
}
