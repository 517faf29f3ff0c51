/*
 * After a 300 ms pause, replaces pendingItems.value with a value built from the list it holds at
 * that moment.
 */
package app.payment

import kotlinx.coroutines.delay
import kotlin.collections.CollectionsKt

class ClearPendingItemsCoroutine(
    private val viewModel: CardSelectionState
) {
    suspend fun run() {
        // Changes made to the list during this pause are part of the value read afterwards.
        delay(300L)
        val pendingItems = viewModel.pendingItems
        pendingItems.value = kotlin.collections.d1_2.l(pendingItems.value, CollectionsKt.q0(viewModel.pendingItems.value))
    }
}
