/*
 * Page counters parsed as strings, and only totalPages has a getter, so callers must convert it to
 * a number themselves.
 */
package app.fines.model

import com.google.gson.annotations.SerializedName

class PaginationMeta {
    @SerializedName("items_per_page")
    private var itemsPerPage: String? = null

    @SerializedName("total_items")
    private var totalItems: String? = null

    @SerializedName("current_page")
    private var currentPage: String? = null

    @SerializedName("total_pages")
    private var totalPages: String? = null
    fun getTotalPages(): String? {
        return totalPages
    }
}
