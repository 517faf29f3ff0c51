/*
 * Translates the booking model's insurance state into the insurance model's InsuranceState, one
 * constant for one constant.
 */
package dalrodex.today.fragments.map

import app.car.booking.OrderDetailsInsurance
import insurance.model.InsuranceModel.Insurance

internal fun mapState(input: OrderDetailsInsurance.InsuranceState): Insurance.InsuranceState {
    return toState(input)
}

private fun toState(input: OrderDetailsInsurance.InsuranceState): Insurance.InsuranceState {
    // The when has no else branch, so a new source constant stops compilation until it is mapped
    // here.
    return when (input) {
        OrderDetailsInsurance.InsuranceState.ON -> Insurance.InsuranceState.ON
        OrderDetailsInsurance.InsuranceState.OFF -> Insurance.InsuranceState.OFF
        OrderDetailsInsurance.InsuranceState.FREE -> Insurance.InsuranceState.FREE
    }
}
