/*
 * Holds a promocode summary decoded from JSON, with an optional nested title-and-image block.
 */
package app.loyalty.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only code, linkTitle and expirationDateText have defaults, so only those keys may be absent;
 * under default Json settings, the other nullable keys must be present, even if null.
 */
@Serializable
class PromocodeShortInfoResponse(
    @SerialName("promocode_id")
    val promocodeId: String,
    @SerialName("code")
    val code: String? = null,
    @SerialName("is_active")
    val isActive: Boolean,
    @SerialName("is_enabled")
    val isEnabled: Boolean,
    @SerialName("title")
    val title: String,
    @SerialName("subtitle")
    val subtitle: String,
    @SerialName("short_title_info")
    val shortTitleInfo: ShortTitleInfo?,
    @SerialName("link_title")
    val linkTitle: String? = null,
    @SerialName("expiration_date_text")
    val expirationDateText: String? = null,
    @SerialName("percent")
    val percent: Int?,
    @SerialName("limit")
    val limit: Int?,
    @SerialName("title_long")
    val titleLong: String?
) {

    /**
     * Neither field is nullable or has a default, so a short_title_info object that lacks either
     * key fails to decode.
     */
    @Serializable
    class ShortTitleInfo(
        @SerialName("title")
        val title: String,
        @SerialName("image")
        val image: String
    )
}
