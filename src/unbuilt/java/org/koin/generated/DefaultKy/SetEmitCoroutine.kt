/*
 * Suspending action that emits an empty set to the store's writer between mutex.o(null) and
 * mutex.n(null).
 */
package org.koin.generated.DefaultKy

class SetEmitCoroutine(
    val sourceFlow: ElementStore
) : suspend (eo.o0_2) -> Unit {
    override suspend fun invoke(scope: eo.o0_2) {
        val mutex = sourceFlow.mutex
        mutex.o(null)
        try {
            sourceFlow.writer.emit(emptySet())
        } finally {
            mutex.n(null)
        }
    }
}
