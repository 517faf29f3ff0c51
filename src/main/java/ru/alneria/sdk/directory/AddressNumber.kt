/*
 * Holds a bare number component of an address, optionally with its fiasCode.
 */
package ru.alneria.sdk.directory

data class AddressNumber(
    val number: String,
    val fiasCode: String?,
) {
    companion object
}
