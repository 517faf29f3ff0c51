/*
 * Supplies a new OrderStoreImpl as the OrderStore on each call.
 */
package di

import app.finishorder.OrderStore
import app.finishorder.OrderStoreImpl

internal object DataModule {
    fun provideService(): OrderStore = OrderStoreImpl()
}
