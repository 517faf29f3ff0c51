/*
 * Serializable light and dark colour pair whose copy keeps existing values wherever a new one is
 * null.
 */
package sid.sdk.global.models

import kotlinx.serialization.Serializable

@Serializable
data class SIDColor(
	val light: Int? = null,
	val dark: Int? = null,
) {

	/**
	 * Null cannot clear a field; with light=1, copyNotNull(newLight = null) yields light 1.
	 */
	fun copyNotNull(newLight: Int? = this.light, newDark: Int? = this.dark): SIDColor =
		if (newLight == this.light && newDark == this.dark) {
			this
		} else {
			SIDColor(light = newLight ?: this.light, dark = newDark ?: this.dark)
		}

}
