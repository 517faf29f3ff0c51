package dalrodex.today.fragments.map

import app.car.booking.OrderDetailsInsurance
import insurance.Insurance

/**
 * Each source state maps to the same-named state, so ON, OFF and FREE keep their meaning across
 * the two models.
 */
internal fun mapState(input: OrderDetailsInsurance.InsuranceState): Insurance.State {
    return toState(input)
}

/**
 * The when has no else branch, so adding a value to the source enum stops this from compiling
 * until it is mapped here.
 */
private fun toState(input: OrderDetailsInsurance.InsuranceState): Insurance.State {
    return when (input) {
        OrderDetailsInsurance.InsuranceState.ON -> Insurance.State.ON
        OrderDetailsInsurance.InsuranceState.OFF -> Insurance.State.OFF
        OrderDetailsInsurance.InsuranceState.FREE -> Insurance.State.FREE
    }
}
