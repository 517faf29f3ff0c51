/*
 * Gson-mapped error payload made of a list of ErrorDetail entries, each with a text read from the
 * JSON key string and a description.
 */
package app.fines.model

import com.google.gson.annotations.SerializedName

class ErrorResponse2 {
    @SerializedName("errors")
    private var errors: List<ErrorDetail>? = null
    class ErrorDetail {
        @SerializedName("string")
        private var text: String? = null

        @SerializedName("description")
        private var description: String? = null
        fun getDescription(): String? {
            return description
        }
        fun getText(): String? {
            return text
        }
    }
    /**
     * Elements are typed nullable here, so callers must handle null entries as well as a null
     * list.
     */
    fun getErrors(): List<ErrorDetail?>? {
        return errors
    }
}
