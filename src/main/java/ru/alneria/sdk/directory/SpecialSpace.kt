/*
 * Holds a special space's type, name and optional count, with the count kept as text.
 */
package ru.alneria.sdk.directory

data class SpecialSpace(val type: SpecialSpaceType, val name: String, val count: String?) {
    companion object
}
