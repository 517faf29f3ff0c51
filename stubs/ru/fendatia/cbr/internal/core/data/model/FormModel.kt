// Stand-in for the document-check SDK's applicant form model (not in the tree, served by no
// registry): a form field by its server key, its known name and whether it must be filled.
package ru.fendatia.cbr.internal.core.data.model

sealed class FormModel {
    data class FormField(
        val key: String?,
        val fieldName: FieldName? = null,
        val isRequired: Boolean? = null,
    ) : FormModel()
}
