/*
 * Describes a simplified registration flow as nested immutable data: a confirmation screen, and a
 * passport screen whose info sheet holds an agreement.
 */
package app.config2

data class SimplifiedRegistration(
    val confirmationScreen: ConfirmationScreen,
    val passportScreen: PassportScreen
) {
    data class ConfirmationScreen(
        val timeOut: Int,
        val title: String,
        val description: String
    )

    data class PassportScreen(
        val title: String,
        val acceptButtonTitle: String,
        val declineButtonTitle: String,
        val infoSheet: InfoSheet
    ) {
        data class InfoSheet(
            val title: String,
            val description: String,
            val imageUrl: String?,
            val buttonTitle: String,
            val agreement: Agreement
        ) {
            /**
             * Both fields are nullable, so an agreement may lack a title, a link, or both.
             */
            data class Agreement(
                val title: String?,
                val url: String?
            )
        }
    }
}
