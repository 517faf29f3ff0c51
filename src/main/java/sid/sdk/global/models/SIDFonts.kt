/*
 * Serializable pair of optional font resource IDs; copyNotNull returns this for unchanged
 * arguments and otherwise overrides only non-null ones.
 */
package sid.sdk.global.models

import kotlinx.serialization.Serializable

@Serializable
data class SIDFonts(
	val semiBoldResID: Int? = null,
	val mediumResID: Int? = null,
) {

	/**
	 * For example, starting from semiBold 5 and medium null, copyNotNull(newMediumResID = 7) gives
	 * 5 and 7.
	 */
	fun copyNotNull(newSemiBoldResID: Int? = this.semiBoldResID,
					newMediumResID: Int? = this.mediumResID
	): SIDFonts =
		if (newSemiBoldResID == this.semiBoldResID && newMediumResID == this.mediumResID) {
			this
		} else {
			SIDFonts(
				semiBoldResID = newSemiBoldResID ?: this.semiBoldResID,
				mediumResID = newMediumResID ?: this.mediumResID
			)
		}

}
