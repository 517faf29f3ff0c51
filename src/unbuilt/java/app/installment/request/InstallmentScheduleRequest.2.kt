package app.installment.request

import yg.c_2

/**
 * Request body carrying the installment id and the schedule id under their wire keys.
 */
class InstallmentScheduleRequest(
    @c_2("installment_id")
    private val installmentId: String,
    @c_2("schedule_id")
    private val scheduleId: String,
)
