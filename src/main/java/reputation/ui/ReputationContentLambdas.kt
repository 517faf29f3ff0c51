/*
 * Provides a header icon slot: a composable lambda that draws ReputationIcons.headerIcon as a 24dp
 * Icon tinted with the theme's primary icon color.
 */
package reputation.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.reputation.ReputationIcons

/**
 * Composable lambdas of the reputation content, created once and reused across recompositions.
 */
internal object ReputationContentLambdas {
    /**
     * The content description is null, so accessibility services do not announce this icon.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(ReputationIcons.headerIcon),
            null,
            Modifier.size(24.dp),
            tint = AppTheme.colors.icon.primary
        )
    }
}
