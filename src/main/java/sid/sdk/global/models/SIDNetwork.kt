/*
 * Holds the deprecated ELK version string and ELK headers map as a serializable value, and
 * overlays replacement values onto them through copyNotNull.
 */
package sid.sdk.global.models

import kotlinx.serialization.Serializable

@Serializable
data class SIDNetwork(
    @Deprecated("versionELK is deprecated")
    val versionELK: String? = null,

    val headersELK: Map<String, String>? = null
) {
    // Null arguments keep the current values; returns this instance when nothing changes.
    fun copyNotNull(
        newVersionELK: String? = versionELK,
        newHeadersELK: Map<String, String>? = headersELK
    ): SIDNetwork {
        if (newVersionELK == this.versionELK && newHeadersELK == this.headersELK) return this
        // The elvis fallbacks mean an explicit null never clears a field: copyNotNull(null,
        // newMap) keeps versionELK and replaces only headersELK.
        return SIDNetwork(
            versionELK = newVersionELK ?: this.versionELK,
            headersELK = newHeadersELK ?: this.headersELK
        )
    }
}
