/*
 * Installment plan with its PaymentScheduleItem schedule, defaulting to empty values.
 */
package app.fines2

class InstallmentPlan(
    val installmentId: String = "",
    val amount: String = "",
    val isInstallmentCanBePaid: Boolean = false,
    val schedule: List<PaymentScheduleItem> = emptyList(),
)
