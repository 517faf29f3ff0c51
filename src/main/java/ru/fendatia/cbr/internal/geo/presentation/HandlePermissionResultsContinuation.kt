/*
 * Ignores the incoming message and always answers with GeoMessage.BlankMessage.
 */
package ru.fendatia.cbr.internal.geo.presentation

internal class HandlePermissionResultsContinuation : suspend (GeoMessage) -> GeoMessage {
    override suspend operator fun invoke(geoMessage: GeoMessage): GeoMessage = GeoMessage.BlankMessage
}
