// Stand-in for the document-check SDK's field error kinds (not in the tree, served by no registry).
package ru.fendatia.cbr.internal.core.presentation.form.model

enum class FieldError {
    REQUIRED,
    NOT_VALID
}
