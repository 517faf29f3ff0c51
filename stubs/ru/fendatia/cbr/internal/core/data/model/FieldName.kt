// Stand-in for the document-check SDK's applicant field names (not in the tree, served by no
// registry): value is the key the server uses for the field.
package ru.fendatia.cbr.internal.core.data.model

@Suppress("EnumEntryName")
enum class FieldName(val value: String) {
    email("email"),
    phone("phone"),
}
