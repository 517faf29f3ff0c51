/*
 * Holds one ResourceText title; as a data class it compares by value.
 */
package app.payment

internal data class CardListHeaderItem(
    val title: ResourceText,
)
