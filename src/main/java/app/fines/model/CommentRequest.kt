/*
 * Request body that Gson serializes as a single comment field holding the given text.
 */
package app.fines.model

import com.google.gson.annotations.SerializedName

class CommentRequest(comment: String) {
    @SerializedName("comment")
    private val comment: String = comment
}
