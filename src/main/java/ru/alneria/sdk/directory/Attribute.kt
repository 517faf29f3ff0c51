/*
 * Pairs a tag with a string value, and both are required and non-null.
 */
package ru.alneria.sdk.directory

data class Attribute(
    val tag: String,
    val value: String,
) {
    companion object
}
