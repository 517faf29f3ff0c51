/*
 * Supplies the geo screen's view model, wiring its services from the shared service locator and
 * the given document, with saved state provided through the savedstate framework.
 */
package ru.fendatia.cbr.internal.geo.presentation

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import ru.fendatia.cbr.core.CBRCoreModule
import ru.fendatia.cbr.internal.core.ServiceLocator
import ru.fendatia.cbr.internal.core.common.AppSettings
import ru.fendatia.cbr.internal.core.data.model.Document
import ru.fendatia.cbr.internal.core.domain.FieldsDomainService
import ru.fendatia.cbr.internal.geo.domain.GeoFormService
import ru.fendatia.cbr.internal.geo.domain.GeoLocationService

internal class GeoViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val serviceLocator: ServiceLocator,
    args: Bundle?,
    private val document: Document
) : AbstractSavedStateViewModelFactory(owner, args) {

    /**
     * Ignores key and modelClass and always returns a CBRGeoViewModel, and the cast to T is
     * unchecked. Each call creates new GeoFormService, GeoLocationService and FieldsDomainService
     * instances over the locator's repositories. The skip-geolocation flag comes from the module
     * registered under CBRCoreModule's class name. It is false when no module is plugged in or the
     * module is not a CBRCoreModule.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T =
        CBRGeoViewModel(
            handle,
            serviceLocator.commonRepository,
            serviceLocator.dynamicDataRepository,
            GeoFormService(
                serviceLocator.applicantRepository,
                serviceLocator.commonRepository,
                serviceLocator.dynamicDataRepository,
                serviceLocator.dateConverter,
            ),
            GeoLocationService(
                serviceLocator.applicantRepository,
                serviceLocator.settingsRepository,
                serviceLocator.commonRepository
            ),
            (AppSettings.instance.getPluggedModule(CBRCoreModule::class.java.name) as? CBRCoreModule)?.isSkipGeolocationForm
                ?: false,
            FieldsDomainService(
                serviceLocator.commonRepository,
                serviceLocator.dynamicDataRepository,
            ),
            document
        ) as T
}
