/*
 * Holds composable lambdas for the loyalty profile screen; tabContent draws a full-width loyalty
 * header shimmer placeholder inside the app theme.
 */
package dalrodex.today.loyalty.presentation.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import syrovel.SyrovelLoyaltyHeaderShimmer
import ui.theme.CitydriveTheme as AppTheme
object ComposableSingletons {
    /**
     * spacerContent is declared below but is read only when this lambda runs, and by then the
     * object is fully initialized.
     */
    val tabContent: @Composable () -> Unit = {
        AppTheme { spacerContent() }
    }

    // Loading placeholder for the loyalty header
    private val spacerContent: @Composable () -> Unit = {
        SyrovelLoyaltyHeaderShimmer(Modifier.fillMaxWidth())
    }
}
