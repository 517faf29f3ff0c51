/*
 * Feeds each flow value to a ReceiptEmitter built from the repository and context, and suspends
 * until the flow ends.
 */
package app.payment

import android.content.Context
import kotlinx.coroutines.flow.Flow

suspend fun collectCards(flow: Flow<*>, repository: WalletStateHolder, context: Context) {
    flow.collect(ReceiptEmitter(repository, context))
}
