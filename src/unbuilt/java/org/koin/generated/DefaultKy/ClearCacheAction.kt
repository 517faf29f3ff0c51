/*
 * Sends ClearCacheEvent to the owning view model on every invocation.
 */
package org.koin.generated.DefaultKy

class ClearCacheAction(
    private val owner: ElkViewModel
) : Function0<Unit> {
    override fun invoke() {
        owner.dispatchElkEvent(ClearCacheEvent)
    }
}
