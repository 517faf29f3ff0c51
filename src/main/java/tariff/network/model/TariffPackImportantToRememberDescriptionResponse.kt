/*
 * Holds a nullable title, text and discount text read from a network response.
 */
package tariff.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * textWithDiscount maps to the serialized key text_with_discount, while the other fields keep
 * their own names.
 */
@Serializable
class TariffPackImportantToRememberDescriptionResponse(
    val title: String?,
    val text: String?,
    @SerialName("text_with_discount")
    val textWithDiscount: String?
)
