/*
 * Gson-mapped rental with start and finish timestamps kept as raw strings, while id is parsed but
 * has no getter.
 */
package app.fines.model

import com.google.gson.annotations.SerializedName

class Rent {
    @SerializedName("id")
    private var id: String? = null

    @SerializedName("created_at")
    private var createdAt: String? = null

    @SerializedName("finished_at")
    private var finishedAt: String? = null
    fun getCreatedAt(): String? {
        return createdAt
    }
    fun getFinishedAt(): String? {
        return finishedAt
    }
}
