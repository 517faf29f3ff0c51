/*
 * Deprecated holder of two optional font resource IDs, mirroring SIDFonts.
 */
package sid.sdk.global.models

@Deprecated("CustomFonts is deprecated")
class CustomFonts(
	val semiBoldResID: Int? = null,
	val mediumResID: Int? = null,
)
