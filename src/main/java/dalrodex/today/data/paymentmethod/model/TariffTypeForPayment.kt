/*
 * Three tariff kinds for payment, serializable with kotlinx.serialization, which by default
 * encodes each constant by its name.
 */
package dalrodex.today.data.paymentmethod.model

import kotlinx.serialization.Serializable

@Serializable
enum class TariffTypeForPayment {
        FIX,

        MINUTE,

        PACKAGE,
    }
