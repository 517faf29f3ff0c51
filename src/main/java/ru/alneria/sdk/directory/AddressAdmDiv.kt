/*
 * Names one administrative division of an address together with its type.
 */
package ru.alneria.sdk.directory

data class AddressAdmDiv(
    val type: String,
    val name: String,
) {
    companion object
}
