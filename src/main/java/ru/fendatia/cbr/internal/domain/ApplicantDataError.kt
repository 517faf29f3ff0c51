/*
 * Pairs a form field with the error text to show for it; the text may be null.
 */
package ru.fendatia.cbr.internal.domain

import ru.fendatia.cbr.internal.core.data.model.FormModel

data class ApplicantDataError(
    val field: FormModel,
    val text: CharSequence?,
)
