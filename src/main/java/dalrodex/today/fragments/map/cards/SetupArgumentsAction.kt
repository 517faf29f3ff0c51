/*
 * Puts the door state, car and order into the fragment's arguments bundle under fixed keys. It
 * then assigns car and order to the fragment directly and calls setDoorsStateArgument.
 */
package dalrodex.today.fragments.map.cards

import androidx.core.os.bundleOf
import app.car.booking.Car
import app.car.booking.CarOrder

class SetupArgumentsAction(
    private val fragment: CarBookedFragment,
    private val doorsClosed: Boolean,
    private val car: Car,
    private val order: CarOrder
) : Function0<Unit> {

    override fun invoke() {
        // Replaces any existing arguments bundle with a new one that holds only these three keys.
        fragment.arguments = bundleOf(
            "DOORS_IS_CLOSED_ARGUMENT" to doorsClosed,
            "CAR" to car,
            "ORDER" to order
        )

        fragment.car = car
        fragment.order = order
        fragment.setDoorsStateArgument()
    }
}
