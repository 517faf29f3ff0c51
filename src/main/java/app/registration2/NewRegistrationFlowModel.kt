/*
 * Holds registration flow data with every field nullable and null by default; private userId and
 * locale still count in equality and copy.
 */
package app.registration2

data class NewRegistrationFlowModel(
    val step: String? = null,
    val tokenSDK: String? = null,
    private val userId: String? = null,
    val countryLevel: String? = null,
    val email: String? = null,
    private val locale: String? = null,
    val name: String? = null,
    val lastName: String? = null,
    val middleName: String? = null,
)
