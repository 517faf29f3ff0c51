/*
 * Waits until all five sources on the store are non-empty, then emits empty values to the five
 * writers in a fixed order. After that it refreshes the store and launches EmitRandomIntCoroutine
 * on the secondary scope.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CollectFlowsCoroutine(val store: ColorModeHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // poll until none of the five sources is empty
        while (true) {
            if (store.thisFlow.isEmpty() || store.catchFlow.isEmpty() || store.finalFlow.isEmpty() || store.whileFlow.isEmpty() || store.switchFlow.isEmpty()
            ) {
                // delay lets cancellation end the wait; if any source stays empty, the loop never
                // finishes.
                delay(1)

            } else {
                store.gotoWriter.emit(value = HashMap<String, Boolean>())
                break
            }
        }
        store.classWriter.emit(value = HashMap<String, Boolean>())
        store.superWriter.emit(value = HashMap<String, Boolean>())
        store.importWriter.emit(value = null)
        store.staticWriter.emit(value = emptySet())
        // refresh runs only after all five writers have emitted.
        store.refresh()
        (store.dependencies as CoroutineScopeProvider).secondary.launch(block = EmitRandomIntCoroutine(store))
    }
}
