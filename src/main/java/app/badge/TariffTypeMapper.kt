package app.badge

import dalrodex.today.data.paymentmethod.model.TariffTypeForPayment

/**
 * Converts TariffKind to TariffTypeForPayment.
 * Returns null if the TariffKind is null.
 */
fun TariffKind?.toPaymentTariffType(): TariffTypeForPayment? {
    // The when is exhaustive over the enum plus null, so adding a new TariffKind fails compilation
    // until it is mapped here.
    return when (this) {
        TariffKind.FIXED -> TariffTypeForPayment.FIX
        TariffKind.PACK -> TariffTypeForPayment.PACKAGE
        TariffKind.MINUTE -> TariffTypeForPayment.MINUTE
        null -> null
    }
}
