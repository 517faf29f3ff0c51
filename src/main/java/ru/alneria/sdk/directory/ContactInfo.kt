/*
 * Holds one contact entry as strings, where only comment may be null.
 */
package ru.alneria.sdk.directory

data class ContactInfo(
    val type: String,
    val displayText: String,
    val value: String,
    val comment: String?,
) {
    companion object
}
