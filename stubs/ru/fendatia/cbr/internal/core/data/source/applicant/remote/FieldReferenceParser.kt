// Stand-in for the document-check SDK's parser of field references (not in the tree, served by no
// registry): "section.item" names one field of a form section; the item part may hold further
// delimiters.
package ru.fendatia.cbr.internal.core.data.source.applicant.remote

object FieldReferenceParser {

    data class FieldReference(val sectionId: String, val itemId: String)

    /** Null when the text has no delimiter or one side of it is blank. */
    fun parse(text: String, delimiter: String): FieldReference? {
        val at = text.indexOf(delimiter)
        if (at < 0) return null
        val sectionId = text.substring(0, at)
        val itemId = text.substring(at + delimiter.length)
        return if (sectionId.isBlank() || itemId.isBlank()) null else FieldReference(sectionId, itemId)
    }
}
