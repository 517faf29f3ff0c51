package evmeno

import androidx.lifecycle.LifecycleObserver as u_2
import androidx.lifecycle.LifecycleOwner as x_2
import androidx.compose.runtime.DisposableEffectResult as v0_2

class LifecycleObserverDisposable(
    private val owner: x_2,
    private val observer: u_2,
) : v0_2 {
    /**
     * Removes the observer from the owner's lifecycle, so it gets no further lifecycle callbacks
     * after dispose.
     */
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
