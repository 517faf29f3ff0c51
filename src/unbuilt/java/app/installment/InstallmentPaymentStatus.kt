package app.installment

import yg.c_2

class InstallmentPaymentStatus {
    @c_2("installment_id")
    private var installmentId: String? = null

    /**
     * Null means no status was set, which differs from false.
     */
    @c_2("is_paid")
    var paid: Boolean? = null
        private set
}
