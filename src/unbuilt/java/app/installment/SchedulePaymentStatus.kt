package app.installment

import yg.c_2

class SchedulePaymentStatus {
    @c_2("schedule_id")
    private var scheduleId: String? = null

    /**
     * Null means no status was set, which differs from false.
     */
    @c_2("is_paid")
    var paid: Boolean? = null
        private set
}
