/*
 * Suspending callback that emits null through the owner's writer and then logs it; the scope is
 * unused.
 */
package org.koin.generated.DefaultKy

class ClearWebLinkDataEmitter(val owner: EventChannel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) { owner.writer.emit(null); Logger.log("ATRamStorage", "clearWebLinkData emit") }
}
