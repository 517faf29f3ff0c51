/*
 * For each consent result, sends a copy that carries the stored callback to the owner's fallback
 * dispatcher.
 */
package org.koin.generated.DefaultKy

class ItemCopyHandler(
    private val owner: ActionRunner,
    private val callback: ConsentCallback
) : (ConsentResult) -> Unit {
    override fun invoke(result: ConsentResult) {
        val copied = result.copy(consentCallback = callback)
        owner.fallbackDispatcher.send(copied)
    }
}
