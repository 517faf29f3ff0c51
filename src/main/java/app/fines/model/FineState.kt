/*
 * Gson-mapped status of a fine, made of a FineStateCode plus a display name and description, while
 * changedAt is parsed but has no getter.
 */
package app.fines.model

import com.google.gson.annotations.SerializedName

class FineState {
    /**
     * Null when the JSON state is absent or matches no FineStateCode string.
     */
    @SerializedName("state")
    private var state: FineStateCode? = null

    @SerializedName("changed_at")
    private var changedAt: String? = null

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("description")
    private var description: String? = null
    fun getDescription(): String? {
        return description
    }
    fun getState(): FineStateCode? {
        return state
    }
    fun getName(): String? {
        return name
    }
}
