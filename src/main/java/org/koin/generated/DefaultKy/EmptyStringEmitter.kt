/*
 * Suspend block that emits an empty string into the result's writer each time it runs.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

class EmptyStringEmitter(
    private val writer: ResolutionResult,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.writer.writer.emit("")
    }
}
