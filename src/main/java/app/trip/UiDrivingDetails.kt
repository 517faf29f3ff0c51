/*
 * Immutable UI model of one drive. It holds start and finish places with zoned timestamps, the
 * car, receipt rows of title and value text, and an optional service fee text and GarmeTor model.
 */
package app.trip

import java.time.ZonedDateTime
import garmetor.GarmeTorUiModel

data class UiDrivingDetails(
    val startLocation: String,
    val startDate: ZonedDateTime,
    val finishLocation: String,
    val finishDate: ZonedDateTime,
    val car: Car,
    val receiptDetails: List<ReceiptDetails>,
    val serviceFeeInfo: Text?,
    val garmeTor: GarmeTorUiModel?,
) {

    data class Car(
        val number: String,
        val model: String,
        val photoUrl: String?
    )

    data class ReceiptDetails(
        val title: Text,
        val value: Text,
    )

    /**
     * Color is a raw Int and style a plain String, not a TextType.
     */
    data class Text(
        val value: String,
        val iconUrl: String?,
        val color: Int,
        val style: String,
    )

}
