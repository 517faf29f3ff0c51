package insurance.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.insurance.InsuranceDrawableIds
import dalrodex.today.feature.insurance.InsuranceStringIds

object InsuranceListScreenSingletons {
    /**
     * Created once so every caller shares one stable lambda instance and
     * recomposition can compare it by identity.
     */
    val titleComposable: @Composable () -> Unit = { buildTitleContent() }

    val iconComposable: @Composable () -> Unit = { buildIconContent() }

    @Composable
    private fun buildTitleContent() {
        // Single-line title (max lines 1) using the theme's title style.
        Text(
            stringResource(InsuranceStringIds.insurancesTitle),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.title2,
        )
    }

    @Composable
    private fun buildIconContent() {
        // The icon is decorative, so it has no content description.
        Icon(
            painter = painterResource(InsuranceDrawableIds.insurancesIcon),
            contentDescription = null,
            tint = Color.Unspecified,
        )
    }
}
