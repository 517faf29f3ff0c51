/*
 * Describes an address component given only as a free-text location comment.
 */
package ru.alneria.sdk.directory

data class AddressLocation(
    val comment: String,
) {
    companion object
}
