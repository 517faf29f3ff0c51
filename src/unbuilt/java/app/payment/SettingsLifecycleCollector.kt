/*
 * The owner supplies the lifecycle, and values go to a BindingCollector built over the
 * BindingRepository.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import spay.ui.LifecycleOwner

// Сбор flow, пока жизненный цикл владельца находится в заданном состоянии

class SettingsLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<*>,
    private val settingsFlow: BindingRepository
) {

    suspend operator fun invoke() {
        // Suspends until the lifecycle is destroyed; every re-entry into the state starts a fresh
        // collect with a new BindingCollector.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            flow.collect(BindingCollector(settingsFlow))
        }
    }
}
