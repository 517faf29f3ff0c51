/*
 * Carries an optional HTTP status code and message as a throwable data class.
 */
package zaltafen.sdk.auth.model.response

data class ZaltaFenServerException(
    val httpCode: Int? = null,
    override val message: String? = null,
) : Exception()
