/*
 * Turns a device location into the screens of a geolocation step. sendLocation posts the
 * coordinates through the domain service, then launches one message for the outcome: an error, an
 * icon screen with retry and upload actions, an invalid-location or preview continuation, or a
 * form built from the returned fields. A loading message is launched first, before any check.
 * Returned items are stored only on the form path, after the country and geo-disabled checks pass.
 */
package ru.fendatia.cbr.internal.geo.presentation

import android.location.Location
import ru.fendatia.cbr.core.data.listener.CBRIconHandler
import ru.fendatia.cbr.core.data.model.CBRException
import ru.fendatia.cbr.internal.core.data.model.FieldName
import ru.fendatia.cbr.internal.core.presentation.base.BaseViewModel
import ru.fendatia.cbr.internal.core.presentation.form.model.CountriesData
import ru.fendatia.cbr.internal.geo.GeoLogger
import ru.fendatia.cbr.internal.geo.model.GeoItem

internal class CBRGeoViewModel : BaseViewModel() {

    private suspend fun sendLocation(location: Location?) {
        GeoLogger.log("FendatiaGeo", "got location: $location")
        launch { GeoMessage.LoadingContent(SendLocationStepContinuation()) }
        // A null location goes to handleNoLocation with the loading message already launched, and
        // no config or network call is made.
        location ?: return handleNoLocation()
        // Without an app config this logs and shows an error in place of the loading state.
        val appConfig = dynamicDataRepository().getConfig().appConfig ?: run {
            GeoLogger.log("FendatiaGeo", "sendLocation: config null")
            return showError(Exception("sendLocation: config null"), documentType)
        }

        val items = geoDomainService()
            .sendLocation(stepKey, location.latitude, location.longitude, location.accuracy)
            .getOrElse { exception ->
                if (exception is CBRException.Api && exception.errorCode == 9001) {
                    // An API error with code 9001 gets this icon screen instead of the generic
                    // error. Any other failure is cast to Exception and shown as an error.
                    return launch {
                        GeoMessage.IconMessage(
                            title = "sns_step_${stepKey}_title".localized(),
                            subtitle = "sns_geolocation_detection_invalidLocation".localized(),
                            icon = CBRIconHandler.CBRCommonIcons.LOCATION_OFF.imageName,
                            firstAction = "sns_geolocation_action_tryAgain".localized(),
                            secondAction = "sns_geolocation_action_uploadDocument".localized()
                        )
                    }
                } else return showError(exception as Exception, documentType)
            }

        // Copies all returned items, including those without a field or field name, so they can be
        // stored later. The mapping below drops those items.
        val bundles = ArrayList<GeoItem>(items.orEmpty())

        val fields = items
            .orEmpty()
            .mapNotNull {
                // Items without a field or field name are skipped, because the name builds the
                // label and placeholder keys. For example, the name country gives
                // sns_data_field_country.
                val field = it.field ?: return@mapNotNull null
                val fieldName = field.name ?: return@mapNotNull null
                return@mapNotNull LocationItem(
                    field = it.field,
                    value = it.value,
                    label = "sns_data_field_$fieldName".localized(),
                    placeholder = "sns_data_field_${fieldName}_placeholder".localized()
                )
            }

        // The first country field with a null or blank value stops the flow before anything is
        // stored.
        fields.forEach {
            if (it.field?.name == FieldName.country && it.value.isNullOrBlank()) {
                return launch { SendLocationInvalidContinuation(this) }
            }
        }

        // When geo is disabled, the preview continuation is launched and the items are never
        // stored.
        if (isGeoDisabled()) {
            return launch { SendLocationPreviewContinuation(this) }
        }

        bundles.storeAll()

        // A failed country load shows an error after the items are already stored.
        val countries = fieldsDomainService().loadCountries(false)
            .getOrElse { return showError(it as Exception, documentType) }
        val countriesData = CountriesData(
            appConfig.phoneCountryCodeWithMasks,
            countries
        )

        // Fields for which createFormItem returns null are left out of the form.
        val inputs = fields
            .mapNotNull { createFormItem(it, countriesData, appConfig.fieldOptions.orEmpty()) }

        // The form's country is the first country field's value as a string, or null if there is
        // no such field.
        launch {
            GeoMessage.FormContent(
                title = "sns_step_${stepKey}_title".localized(),
                subtitle = "sns_geolocation_form_subtitle".localized(),
                items = inputs,
                country = fields.firstOrNull { it.field?.name == FieldName.country }?.value?.toString(),
                config = appConfig,
                continueButtonText = "sns_geolocation_action_continue".localized(),
                nextStep = null
            )
        }

    }
}
