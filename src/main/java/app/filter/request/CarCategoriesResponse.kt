package app.filter.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to [CarCategoriesRequest]: each car class with its models (the filters the user can
 * pick). The tree holds no answer model; the names are the ones its mapping reads, in the
 * request's snake case.
 */
@Serializable
class CarCategoriesResponse(
    @SerialName("categories") val categories: List<Category>,
) {
    @Serializable
    class Category(
        @SerialName("name") val name: String,
        @SerialName("filters") val filters: List<Filter>,
    ) {
        @Serializable
        class Filter(
            @SerialName("key") val key: String,
            @SerialName("count") val count: Int,
            @SerialName("is_selected") val isSelected: Boolean = false,
            @SerialName("is_disabled") val isDisabled: Boolean = false,
            @SerialName("image") val image: String = "",
            @SerialName("image_bg_color") val imageBgColor: String? = null,
        )
    }
}
