/*
 * Hands callers the priority state pair read from the payment methods repository.
 */
package app.bluetooth.state

import paymentmethod.repository.PaymentMethodsRepository

class BluetoothStateProvider(private val repository: PaymentMethodsRepository) {
    fun getState(): Pair<Boolean, Int> = repository.getPriorityState()
}
