/*
 * Gson-mapped fine category holding a code plus full and short display names, while the id is
 * parsed but has no getter.
 */
package app.fines.model

import com.google.gson.annotations.SerializedName

class CategoryInfo {
    @SerializedName("id")
    private var id: String? = null

    @SerializedName("code")
    private var code: CategoryCode? = null

    @SerializedName("display_name")
    private var displayName: String? = null

    @SerializedName("short_display_name")
    private var shortDisplayName: String? = null
    fun getCode(): CategoryCode? {
        return code
    }
    fun getDisplayName(): String? {
        return displayName
    }
    fun getShortDisplayName(): String? {
        return shortDisplayName
    }
}
