/*
 * Builds the invalid-location screen, with a location-off icon and try-again and upload-document
 * buttons, regardless of the incoming message.
 */
package ru.fendatia.cbr.internal.geo.presentation

import ru.fendatia.cbr.core.data.listener.CBRIconHandler

internal class SendLocationInvalidContinuation(
    private val viewModel: CBRGeoViewModel,
) : suspend (GeoMessage) -> GeoMessage {
    /**
     * The title depends on viewModel.currentStep() at call time, so one instance can show
     * different step titles across invocations.
     */
    override suspend operator fun invoke(geoMessage: GeoMessage) = GeoMessage.IconMessage(
        title = viewModel.getLocalizedText(String.format("sns_step_%s_title", viewModel.currentStep())),
        message = viewModel.getLocalizedText("sns_geolocation_detection_invalidLocation"),
        iconName = CBRIconHandler.CBRCommonIcons.LOCATION_OFF.imageName,
        primaryButtonText = viewModel.getLocalizedText("sns_geolocation_action_tryAgain"),
        secondaryButtonText = viewModel.getLocalizedText("sns_geolocation_action_uploadDocument")
    )
}
