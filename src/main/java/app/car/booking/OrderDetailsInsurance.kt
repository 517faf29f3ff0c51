/*
 * Describes one insurance option of an order, with its state as ON, OFF or FREE.
 */
package app.car.booking

data class OrderDetailsInsurance(
    val title: String?,
    val text: String?,
    val textColor: String?,
    val description: String?,
    val iconUrl: String?,
    val state: InsuranceState?
) {
    enum class InsuranceState {
        ON, OFF, FREE
    }
}
