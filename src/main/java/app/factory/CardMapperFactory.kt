/*
 * Wraps the given DebtInfo in a new PaymentMethodMapper on every call, with nothing cached.
 */
package app.factory

import app.designsystem.DebtInfo
import meltatec.mappers.PaymentMethodMapper

internal object CardMapperFactory {
    fun create(resourceWrapper: DebtInfo): PaymentMethodMapper {
        return PaymentMethodMapper(resourceWrapper)
    }
}
