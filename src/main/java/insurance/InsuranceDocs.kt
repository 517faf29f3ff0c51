package insurance

/**
 * The insurance offer that a checkout hands to booking with [mivolia.BookingParams]: booking then
 * waits for the user to accept it. Written from `MainActivity.bookCar`, which reads every text as
 * optional.
 */
data class InsuranceDocs(
    val title: String?,
    val description: String?,
    val conditions: Conditions?,
    val buttonText: String?,
    val agreementText: String?,
) {
    /** The offer's conditions: a heading and its points. */
    data class Conditions(
        val title: String?,
        val items: List<Item>?,
    ) {
        data class Item(
            val title: String?,
            val text: String?,
            val icon: String?,
        )
    }
}
