// Stand-in for the document-check SDK's form field type (not in the tree, served by no registry).
package ru.fendatia.cbr.internal.core.data.model

@Suppress("EnumEntryName")
enum class FieldType {
    text;

    companion object {
        /** An unknown or missing type is read as plain text. */
        fun parse(value: String?): FieldType = entries.firstOrNull { it.name == value } ?: text
    }
}
