package loyalty.prime

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kit.Text as AppText
import app.syrovel.ui.PrimeUiModel
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.loyalty.LoyaltyLabelIds

@Composable
private fun loadingButton() {
    // Full width with 20 horizontal padding, clipped to 12 rounded corners before the background
    // is drawn, so the fill follows the rounded shape; 10 padding on every side inside it. The tag
    // lets tests find the loading state.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.controls.primary)
            .padding(10.dp)
            .testTag("LoyaltyTestTags.LoadingButton"),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(
            stringResource(LoyaltyLabelIds.labelRes),
            color = AppTheme.colors.text.primaryOpposite,
            style = AppTheme.typography.title3,
        )
        // An 8-wide gap separates the label from the 24-size progress indicator with a 2 stroke.
        Spacer(Modifier.width(8.dp))
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = AppTheme.colors.icon.primaryOpposite,
            strokeWidth = 2.dp,
        )
    }
}

@Composable
fun section(
    model: PrimeUiModel,
    onLinkClick: (String) -> Unit,
    onAction: () -> Unit,
) {
    // The loading state takes priority: the loading button is shown and model.button is ignored
    // while loading is true. With no button, nothing is drawn.
    if (model.loading) {
        loadingButton()
    } else {
        model.button?.let { button ->
            PrimeButton(button, onLinkClick, onAction)
        }
    }
}
