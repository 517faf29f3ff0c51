package app.payment

import android.content.Context
import ho.g_2

suspend fun collectCards(flow: g_2, repository: ReceiptBinding, context: Context) {
    // Every emitted value goes to a receipt emitter bound to this context.
    flow.collect(ReceiptEmitter(repository, context))
}
