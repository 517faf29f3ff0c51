/*
 * Request fields, each nullable and null unless the caller sets it.
 */
package auth.model

class SendCodeRequest(
    val phone: String? = null,
    val phoneCode: String? = null,
    val code: Int? = null,
    val signupIdRoute: String? = null,
    val signupIdPush: String? = null,
    val authToken: String? = null,
)
