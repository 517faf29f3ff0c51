package app.installment.request

import yg.c_2

/**
 * Request body carrying one installment id under the key "installment_id".
 */
class InstallmentIdRequest(
    @c_2("installment_id")
    private val installmentId: String,
)
