/*
 * Wraps a Long direction identifier, which defaults to 0, with value equality.
 */
package ru.alneria.sdk.directory

/// Идентификатор направления маршрута.
data class PublicTransportRouteDirectionId(val value: Long = 0L) {
    companion object {}
}
