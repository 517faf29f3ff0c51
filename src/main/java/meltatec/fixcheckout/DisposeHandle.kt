/*
 * Compose disposable effect result that calls the view model's trackMelleVioShow once the effect
 * leaves composition.
 */
package meltatec.fixcheckout

import androidx.compose.runtime.DisposableEffectResult

internal class DisposeHandle(
    private val viewModel: FixCheckoutViewModel
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.trackMelleVioShow()
    }
}
