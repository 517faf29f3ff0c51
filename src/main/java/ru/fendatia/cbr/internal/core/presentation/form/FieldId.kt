package ru.fendatia.cbr.internal.core.presentation.form

/** A form row by its section (or form) and its own id. */
data class FieldId(val sectionId: String, val itemId: String)
