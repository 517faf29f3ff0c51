/*
 * Holds a web link with an optional client id, partner color and browser type, and an SSO option
 * that defaults to ConsentCallback.DEFAULT.
 */
package org.koin.generated.DefaultKy

data class ConsentResult(
    val webLink: String,
    val clientId: String? = null,
    val partnerColorInt: Int? = null,
    val openIn: BrowserType? = null,
    val openSsoOption: ConsentCallback = ConsentCallback.DEFAULT
) {
    override fun toString(): String =
        "LinkModel(webLink=$webLink, clientId=$clientId, partnerColorInt=$partnerColorInt, openIn=$openIn, openSsoOption=$openSsoOption)"
}
