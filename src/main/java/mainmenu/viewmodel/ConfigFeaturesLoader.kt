/*
 * Returns the view model's feature config; the scope argument is ignored and only fits a coroutine
 * block's shape.
 */
package mainmenu.viewmodel

import app.config2.AppConfig2
import kotlinx.coroutines.CoroutineScope

internal class ConfigFeaturesLoader(
    private val viewModel: MainMenuViewModel,
) : suspend (CoroutineScope) -> AppConfig2.Features {
    override suspend fun invoke(scope: CoroutineScope): AppConfig2.Features = viewModel.getConfigFeatures()
}
