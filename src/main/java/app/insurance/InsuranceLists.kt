package app.insurance

import app.car.booking.OrderDetailsInsurance.InsuranceState

// Returns a copy of the list in which the insurance with the given id carries a new flag;
// omitted values are taken from that insurance's current flag.
fun List<Insurance>.withFlag(id: String, state: InsuranceState = this[indexOfFirst { it.id == id }].flag.state, loading: Boolean = this[indexOfFirst { it.id == id }].flag.loading): List<Insurance> {
    // If no insurance has the given id, index is -1 and the default arguments or the assignment
    // throw IndexOutOfBoundsException.
    val updatedList: MutableList<Insurance> = ArrayList(this)
    val index: Int = updatedList.indexOfFirst { it.id == id }
    // Only the first insurance with a matching id is replaced; the receiver list is never
    // modified.
    updatedList[index] = updatedList[index].copy(flag = Flag(state, loading))
    return updatedList
}
