/*
 * Holds the indices of the children on one grid row; the measure policy stores one or two per row.
 */
package app.meltatec.additionalinfo

internal data class Row(
    val indices: List<Int>,
)
