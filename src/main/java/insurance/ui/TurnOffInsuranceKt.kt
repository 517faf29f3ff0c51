/*
 * Shows the turn-off-insurance content: an image, a title and a description, with top gaps of
 * 20dp, 8dp and 16dp. It adds no container, so the caller's Column or similar layout decides how
 * these three are placed.
 */
package insurance.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.TextString
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.insurance.InsuranceDrawableIds
import dalrodex.today.feature.insurance.InsuranceStringIds

@Composable
fun TurnOffInsurance() {
    // A null contentDescription makes accessibility services treat the image as decorative and
    // skip it.
    Image(
        painter = painterResource(id = InsuranceDrawableIds.turnOffInsuranceImage),
        contentDescription = null,
        modifier = Modifier.padding(top = 20.dp)
    )
    stringResource(id = InsuranceStringIds.turnOffInsuranceTitle).TextString(
        modifier = Modifier.padding(top = 8.dp),
        style = AppTheme.typography.title2
    )
    stringResource(id = InsuranceStringIds.turnOffInsuranceDescription).TextString(
        modifier = Modifier.padding(top = 16.dp),
        style = AppTheme.typography.body
    )
}
