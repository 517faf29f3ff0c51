/*
 * When given true, it requests a loyalty balance update at once and again every two minutes until
 * the coroutine is cancelled; false returns immediately.
 */
package mainmenu.viewmodel

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.minutes

internal class BonusRefreshLoop(
    private val viewModel: MainMenuViewModel,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(active: Boolean) {
        if (!active) return
        viewModel.requestLoyaltyBalanceUpdate()
        while (true) {
            delay(2.minutes)
            if (!active) break
            viewModel.requestLoyaltyBalanceUpdate()
        }
    }
}
