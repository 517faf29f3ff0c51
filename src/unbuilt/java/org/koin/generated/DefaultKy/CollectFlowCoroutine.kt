/*
 * Coroutine body that streams the observer's store color-mode flow into a collector bound to that
 * same observer.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

class CollectFlowCoroutine(private val observer: ColorModeObserver) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException unless the store is a ColorModeStore.
        val colorModeFlow = (observer.store as ColorModeStore).colorModeFlow;
        colorModeFlow.collect(ColorModeCollector(observer));
    }
}
