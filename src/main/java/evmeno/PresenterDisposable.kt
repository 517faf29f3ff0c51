package evmeno

import androidx.compose.runtime.DisposableEffectResult as v0_2

/**
 * Disposing this does no cleanup: it only records the payment tap on the presenter.
 */
class PresenterDisposable(private val presenter: MeltaTecViewModel) : v0_2 {
    override fun dispose() {
        presenter.trackPaymentTap()
    }
}
