/*
 * Compose disposal result that tracks payment-opened on the view model when the effect leaves
 * composition.
 */
package app.meltatec.perminute

import androidx.compose.runtime.DisposableEffectResult

internal class ViewModelDisposable(private val viewModel: PerMinuteCheckoutViewModel) : DisposableEffectResult {

    override fun dispose() {
        viewModel.trackPaymentOpened()
    }
}
