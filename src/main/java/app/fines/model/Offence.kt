/*
 * Gson-mapped offence text and date, both kept as raw strings.
 */
package app.fines.model

import com.google.gson.annotations.SerializedName

class Offence {
    @SerializedName("text")
    private var text: String? = null

    @SerializedName("date")
    private var date: String? = null
    fun getDate(): String? {
        return date
    }
    fun getText(): String? {
        return text
    }
}
