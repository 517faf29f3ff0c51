/*
 * Calls trackPaymentTap on the view model when the Compose effect that returns this result is
 * disposed.
 */
package evmeno

import androidx.compose.runtime.DisposableEffectResult

class PresenterDisposable(private val presenter: MeltaTecViewModel) : DisposableEffectResult {
    override fun dispose() {
        presenter.trackPaymentTap()
    }
}
