/*
 * Suspend block that emits the captured Boolean into the owner's writer when run; the scope goes
 * unused.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

class FlagEmitCoroutine(
    private val writer: EmitOwner,
    private val value: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.writer.writer.emit(value)
    }
}
