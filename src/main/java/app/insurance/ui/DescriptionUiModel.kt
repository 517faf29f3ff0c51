/*
 * One parcelable text fragment: plain text, or link text with an optional URL.
 */
package app.insurance.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DescriptionUiModel(
    val style: DescriptionStyle,
    val text: String,
    val url: String?
) : Parcelable {

    enum class DescriptionStyle {
        REGULAR,
        LINK
    }
}
