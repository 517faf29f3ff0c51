/*
 * Screen strings where only header and buttonDecline must be given; every other field defaults to
 * null.
 */
package app.payment

data class ScreenData(
    val header: String,
    val text: String? = null,
    val declineText: String? = null,
    val buttonConfirm: String? = null,
    val buttonDecline: String,
    val buttonInform: String? = null,
    val cybercabinetUrlAndroid: String? = null,
    val cybercabinetUrlIOS: String? = null
)
