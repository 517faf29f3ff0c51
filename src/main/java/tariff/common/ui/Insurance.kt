/*
 * Renders one insurance row: the title and optional caption on the left, a fixed slot that shows a
 * spinner while the flag is loading, then either a switch or a "free" label. No state is kept
 * here; the switch's checked value comes only from insurance.flag.state, and toggles are passed
 * straight to onSwitchChanged.
 */
package tariff.common.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.insurance.Insurance
import app.compose.CircularProgressIndicator
import app.compose.Switch
import app.car.booking.OrderDetailsInsurance.InsuranceState
import kit.Text
import tariff.R
import ui.theme.CitydriveTheme as AppTheme
@Composable
internal fun InsuranceItem(
    insurance: Insurance,
    onSwitchChanged: (Boolean) -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the text column all width left after the spinner slot and the switch, so
        // long titles wrap rather than push the switch out.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = insurance.title,
                style = AppTheme.typography.body,
            )
            // The spacer and caption appear only for a non-null description; an empty string still
            // adds them.
            insurance.description?.let { description ->
                Spacer(Modifier.height(4.dp))
                Text(
                    text = description,
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.caption1,
                )
            }
        }
        // The slot is always 24dp, even when empty, so the switch does not shift when loading
        // starts or stops.
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .size(24.dp),
        ) {
            if (insurance.flag.loading) {
                CircularProgressIndicator()
            }
        }
        // FREE shows a label with no control; every other state shows the switch, checked only for
        // ON.
        if (insurance.flag.state != InsuranceState.FREE) {
            Switch(
                checked = insurance.flag.state == InsuranceState.ON,
                onCheckedChange = onSwitchChanged,
                enabled = insurance.switchEnabled && !insurance.flag.loading,
            )
        } else {
            Text(
                text = stringResource(R.string.insurance_free),
                color = AppTheme.colors.text.actionSecondary,
            )
        }
    }
}
