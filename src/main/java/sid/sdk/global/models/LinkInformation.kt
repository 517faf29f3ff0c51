/*
 * Holds a web link with optional client, colour and opening-mode values, and parses strings with
 * BrowserTypeResolver.
 */
package sid.sdk.global.models

import org.koin.generated.DefaultKy.BrowserType
import org.koin.generated.DefaultKy.BrowserTypeResolver

class LinkInformation(
	val webLink: String,
	val clientId: String? = null,
	val partnerColorInt: Int? = null,
	val openIn: String? = null,
) {
	/**
	 * This is a member extension, so it is reachable only with a LinkInformation in scope.
	 */
	fun String.toOpenInType(): BrowserType = BrowserTypeResolver.parseType(this)
}
