/*
 * Gives an apartment range as strings, and a null end leaves only start.
 */
package ru.alneria.sdk.directory

data class ApartmentRange(
    val start: String,
    val end: String? = null,
) {
    companion object
}
