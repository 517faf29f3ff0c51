/*
 * Removes the observer from the owner's lifecycle when the Compose effect that returns this result
 * is disposed.
 */
package evmeno

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.DisposableEffectResult

class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
