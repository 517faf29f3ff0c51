/*
 * Holds a label, hint, example and remote rule, all nullable, for a Tin entry.
 */
package ru.fendatia.cbr.internal.domain

import ru.fendatia.cbr.internal.core.data.model.remote.RemoteRule

data class Tin(
    val label: CharSequence?,
    val tinInfo: RemoteRule?,
    val hint: CharSequence?,
    val example: CharSequence?
)
