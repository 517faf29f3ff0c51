/*
 * Pairs an author type with a display name.
 */
package ru.alneria.sdk.road_events

data class AuthorInfo(
    val type: AuthorType,
    val name: String
) {
    companion object
}
