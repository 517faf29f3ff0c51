// Stand-in for the document-check SDK's applicant form field as the server sends it (not in the
// tree, served by no registry).
package ru.fendatia.cbr.internal.core.data.source.applicant.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApplicantField(
    val key: String?,
    val title: String? = null,
    val hint: String? = null,
    val type: String? = null,
    val isRequired: Boolean? = null,
    val entries: List<ApplicantOption>? = null,
    val rule: String? = null,
    /** A longer text under a section's title. */
    val description: String? = null,
    /** A sample value shown under the input. */
    val example: String? = null,
    val enabled: Boolean? = null,
) : Parcelable {
    /** The field's name in the form: its key. */
    val name: String? get() = key
    val options: List<ApplicantOption>? get() = entries

    /** The text that the field's row shows as its label. */
    fun label(): String? = title

    fun options(): List<ApplicantOption>? = entries

    fun description(): String? = description

    fun example(): String? = example

    fun hint(): String? = hint

    /** The rule that limits what may be typed (see FieldRule). */
    fun validationKey(): String? = rule
}

/** One choice of a selection field: the value sent back and the text shown. */
@Parcelize
data class ApplicantOption(val value: String?, val title: String?) : Parcelable {
    val label: String? get() = title

    fun id(): String? = value
    fun label(): String? = title
}

/** Inclusive bounds of a numeric rule; a missing value is out of bounds. */
data class RangeBounds(val min: Double, val max: Double) {
    fun check(value: Double?): Boolean = value != null && value >= min && value <= max
}
