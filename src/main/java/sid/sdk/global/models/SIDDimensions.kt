/*
 * Serializable pair of optional integer dimensions whose merge-style copy lets only non-null
 * arguments replace current values.
 */
package sid.sdk.global.models

import kotlinx.serialization.Serializable

@Serializable
data class SIDDimensions(
	val elkHorizontalPadding: Int? = null,
	val elkSpaceUserInfoMini: Int? = null,
) {

	/**
	 * Returns this when both arguments match. Otherwise a null argument keeps the current value.
	 * For example, (10, 4).copyNotNull(null, 8) gives (10, 8).
	 */
	fun copyNotNull(newElkHorizontalPadding: Int? = this.elkHorizontalPadding,
					newElkSpaceUserInfoMini: Int? = this.elkSpaceUserInfoMini
	): SIDDimensions =
		if (newElkHorizontalPadding == this.elkHorizontalPadding && newElkSpaceUserInfoMini == this.elkSpaceUserInfoMini) {
			this
		} else {
			SIDDimensions(
				elkHorizontalPadding = newElkHorizontalPadding ?: this.elkHorizontalPadding,
				elkSpaceUserInfoMini = newElkSpaceUserInfoMini ?: this.elkSpaceUserInfoMini
			)
		}

}
