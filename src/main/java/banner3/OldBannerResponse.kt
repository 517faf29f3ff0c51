/*
 * Wraps one banner. Its value may be JSON null, but the key is required.
 */
package banner3

import kotlinx.serialization.Serializable

@Serializable
class OldBannerResponse(
    val banner: OldBanner?
)
