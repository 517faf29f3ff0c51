/*
 * Answers any geo message with a form screen built from the view model, the form and location
 * items and an address input config; the incoming message is never read.
 */
package ru.fendatia.cbr.internal.geo.presentation

import ru.fendatia.cbr.internal.core.data.model.AppConfig
import ru.fendatia.cbr.internal.core.data.model.FieldName
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

internal class SendAddressDataClickContentContinuation(
    private val viewModel: CBRGeoViewModel,
    private val formItems: List<FormItem>,
    private val locationItems: List<LocationItem>,
    private val addressInput: AppConfig,
) : suspend (GeoMessage) -> GeoMessage {
    /**
     * The title key embeds the current step, so a step of 3 looks up sns_step_3_title; every text
     * is resolved through getLocalizedText on each call, not cached.
     */
    override suspend operator fun invoke(geoMessage: GeoMessage) = GeoMessage.FormContent(
        title = viewModel.getLocalizedText(String.format("sns_step_%s_title", viewModel.currentStep())),
        message = viewModel.getLocalizedText("sns_geolocation_form_subtitle"),
        items = formItems,
        // Value of the country field, if one is among the location items
        selectedCountry = locationItems.firstOrNull { it.field?.fieldName == FieldName.country }?.value?.toString(),
        addressDataInput = addressInput,
        primaryButtonText = viewModel.getLocalizedText("sns_geolocation_action_continue"),
        secondaryButtonText = viewModel.getLocalizedText("sns_geolocation_action_uploadDocument")
    )
}
