/*
 * Holds the texts, icon link and confirm-button colour for a finish-order dialog.
 */
package app.finishorder

class FinishOrderDialog(
    val title: String,
    val subtitle: String,
    val iconUrl: String,
    val closeButtonText: String,
    val confirmButtonText: String,
    val confirmButtonBackgroundColor: Int,
)
