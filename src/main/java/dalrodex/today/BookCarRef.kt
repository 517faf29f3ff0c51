/*
 * Wraps MainActivity.bookCar as a function value and forwards the booking parameters unchanged.
 */
package dalrodex.today

import mivolia.BookingParams

internal class BookCarRef(private val activity: MainActivity) : (BookingParams) -> Unit {
    override fun invoke(p1: BookingParams) {
        activity.bookCar(p1)
    }
}
