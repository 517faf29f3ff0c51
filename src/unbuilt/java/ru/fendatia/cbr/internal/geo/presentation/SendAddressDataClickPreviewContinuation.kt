/*
 * Produces a preview result screen with a localized title, subtitle and continue text, ignoring
 * its input message.
 */
package ru.fendatia.cbr.internal.geo.presentation

import ru.fendatia.cbr.internal.core.data.model.Applicant

internal class SendAddressDataClickPreviewContinuation(
    private val viewModel: CBRGeoViewModel,
    private val refreshBtn: Result<Applicant.Button>,
) : suspend (GeoMessage) -> GeoMessage {
    /**
     * A failed refreshBtn result becomes a null button through getOrNull, so the screen then has
     * no extra button.
     */
    override suspend operator fun invoke(geoMessage: GeoMessage) = GeoMessage.ResultMessage(
        title = viewModel.getLocalizedText(String.format("sns_step_%s_title", viewModel.currentStep())),
        message = viewModel.getLocalizedText("sns_geolocation_preview_subtitle"),
        button = refreshBtn.getOrNull(),
        primaryButtonText = viewModel.getLocalizedText("sns_geolocation_action_continue")
    )
}
