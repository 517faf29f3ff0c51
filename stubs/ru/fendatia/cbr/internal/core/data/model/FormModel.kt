// Stand-in for the document-check SDK's applicant form model (not in the tree, served by no
// registry): a form field by its server key and whether it must be filled, and the
// options of a selection field.
package ru.fendatia.cbr.internal.core.data.model

sealed class FormModel {
    data class FormField(
        val key: String?,
        val isRequired: Boolean? = null,
    ) : FormModel()

    /** A field that offers options. */
    sealed class Selection : FormModel() {
        sealed class Option {
            /** An option: [id] is the value sent back, [value] the text shown. */
            data class SelectionItem(val id: String, val value: String) : Option() {
                fun value(): String = id
            }
        }
    }
}
