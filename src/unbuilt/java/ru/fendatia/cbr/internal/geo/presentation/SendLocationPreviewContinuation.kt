/*
 * Returns a location preview result screen with no extra button, ignoring the incoming message.
 */
package ru.fendatia.cbr.internal.geo.presentation

internal class SendLocationPreviewContinuation(
    private val viewModel: CBRGeoViewModel,
) : suspend (GeoMessage) -> GeoMessage {
    /**
     * The button is always null here, unlike the address preview, which carries the refresh button
     * when that result succeeded.
     */
    override suspend operator fun invoke(geoMessage: GeoMessage) = GeoMessage.ResultMessage(
        title = viewModel.getLocalizedText(String.format("sns_step_%s_title", viewModel.currentStep())),
        message = viewModel.getLocalizedText("sns_geolocation_preview_subtitle"),
        button = null,
        primaryButtonText = viewModel.getLocalizedText("sns_geolocation_action_continue")
    )
}
