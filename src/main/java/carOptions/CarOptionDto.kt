/*
 * Holds one car option read from backend JSON by either Gson or kotlinx.serialization; its setters
 * are private, so outside code can only read the two fields, which together define equality and
 * hashing.
 */
package carOptions

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model describing carOption from backend
 */
@Serializable
class CarOptionDto {
    /**
     * Both annotations map the same JSON key, one per library; title needs no SerialName because
     * its property name already matches.
     */
    @SerializedName("image_url")
    @SerialName("image_url")
    var imageUrl: String? = null
        private  set    //только сеттер private

    @SerializedName("title")
    var title: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarOptionDto) return false

        if (imageUrl != other.imageUrl) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so two options with both fields null are equal and share hash
        // 0.
        var result = imageUrl?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CarOptionsDto(imageUrl=$imageUrl, title=$title)"
    }
}
