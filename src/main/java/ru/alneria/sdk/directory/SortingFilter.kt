/*
 * Pairs a sorting tag with the name shown for it.
 */
package ru.alneria.sdk.directory

data class SortingFilter(
    val tagName: String,
    val displayName: String
) {
    companion object
}
