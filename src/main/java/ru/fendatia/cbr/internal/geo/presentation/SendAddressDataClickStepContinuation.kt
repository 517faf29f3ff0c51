/*
 * Discards its input and always yields GeoMessage.DefaultMessage, whatever message it is given.
 */
package ru.fendatia.cbr.internal.geo.presentation

internal class SendAddressDataClickStepContinuation : suspend (GeoMessage) -> GeoMessage {
    override suspend operator fun invoke(geoMessage: GeoMessage): GeoMessage =
        GeoMessage.DefaultMessage
}
