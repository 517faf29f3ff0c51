/*
 * Suspend callback over a coroutine scope that returns immediately without doing anything.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

internal class EmptySuspendAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Intentionally does nothing.
    }
}
