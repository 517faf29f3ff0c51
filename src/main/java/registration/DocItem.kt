package registration

import com.google.gson.annotations.SerializedName

/**
 * One document of the user's registration, as the server lists it under `docs` (the documents
 * and registration-step responses): its name, the title shown for it and its icon's address.
 */
data class DocItem(
    @SerializedName("name") val name: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("icon") val icon: String? = null,
)
