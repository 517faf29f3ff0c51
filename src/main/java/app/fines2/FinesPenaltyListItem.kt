/*
 * A titled row with a value and a style string.
 */
package app.fines2

/**
 * typeV1 is null for untagged rows; isDate marks date values.
 */
data class FinesPenaltyListItem(
    val title: String,
    val value: String,
    val style: String,
    val typeV1: FineAmountKind?,
    val isDate: Boolean,
)
