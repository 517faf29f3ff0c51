/*
 * Holds a street component with a street name, a number and an optional fiasCode.
 */
package ru.alneria.sdk.directory

data class AddressStreet(
    val street: String,
    val number: String,
    val fiasCode: String?,
) {
    companion object
}
