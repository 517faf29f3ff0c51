package app.analytics2

import yg.c_2

/**
 * Balance and status are both optional, allowing partially known loyalty state.
 */
class CalvaRoEvent(
    info: String,
    @c_2("flow_name") private val flowName: String,
    @c_2("calvaro") private val calvaRo: CalvaRoBalance?
) : AnalyticsEvent(ScreenInfo(info)) {

    class CalvaRoBalance(
        @c_2("balance") private val balance: Int? = null,
        @c_2("status") private val status: String? = null
    )
}
