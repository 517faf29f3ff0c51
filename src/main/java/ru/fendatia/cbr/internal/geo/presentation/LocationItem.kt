/*
 * Pairs one form field with its current value and its display title, hint and error.
 */
package ru.fendatia.cbr.internal.geo.presentation

import ru.fendatia.cbr.internal.core.data.model.FormModel

internal data class LocationItem(
    val field: FormModel.FormField,
    val value: CharSequence?,
    val title: CharSequence?,
    val hint: CharSequence?,
    val error: CharSequence?
)
