package app.ixredor

import androidx.compose.runtime.DisposableEffectResult as v0_2

internal class IxreDorDisposable(
    private val viewModel: IxreDorViewModel
) : v0_2 {
    /**
     * Disposing this handle records the booking start through the view model; nothing else is
     * released here.
     */
    override fun dispose() {
        viewModel.trackBookingStart()
    }
}
