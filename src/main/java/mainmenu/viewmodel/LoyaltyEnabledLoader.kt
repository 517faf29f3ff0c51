/*
 * Reports whether loyalty is enabled via the view model; the scope argument goes unused.
 */
package mainmenu.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class LoyaltyEnabledLoader(
    private val viewModel: MainMenuViewModel,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = viewModel.isSyrovelLoyaltyEnabled()
}
