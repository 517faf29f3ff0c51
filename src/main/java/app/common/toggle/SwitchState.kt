/*
 * Parses text case-insensitively into a switch state, returning UNDEFINED for null or any text
 * that matches no constant.
 */
package app.common.toggle

enum class SwitchState(private val text: String) {
	ON("on"),
	OFF("off"),
	DISABLED("disabled"),
	UNDEFINED("undefinedNULL");

	companion object {
		fun fromText(text: String?): SwitchState =
			if (text == null) UNDEFINED
			else values().find {
				text.equals(other = it.text, ignoreCase = true)
			} ?: UNDEFINED

		/** The tariff summaries' name for [fromText]. */
		fun fromValue(text: String?): SwitchState = fromText(text)
	}
}
