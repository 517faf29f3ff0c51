/*
 * Compose effect cleanup that calls trackBookingStart on the view model when it is disposed.
 */
package app.ixredor

import androidx.compose.runtime.DisposableEffectResult

internal class IxreDorDisposable(
    private val viewModel: IxreDorViewModel
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.trackBookingStart()
    }
}
