/*
 * Builds a dynamic-data state from strings and agreements. Strings are loaded for the device
 * locale and non-string values are dropped. Agreements come from either a real load or a fake
 * generator, chosen by the mock flag. Init-config strings are then laid over the loaded strings.
 */
package ru.fendatia.cbr.internal.core.data.source.dynamic

import ru.fendatia.cbr.core.data.model.CBRInitConfig
import ru.fendatia.cbr.internal.core.common.AppSettings
import ru.fendatia.cbr.internal.core.common.LanguageMapper
import ru.fendatia.cbr.internal.ff.FeatureFlagsHolder

internal class StringsKeeperLoader(
    private val repository: DataRepositoryImpl,
) : suspend (Unit, DynamicDataRepository.DynamicDataState) -> DynamicDataRepository.DynamicDataState {

    override suspend fun invoke(
        unit: Unit,
        state: DynamicDataRepository.DynamicDataState
    ): DynamicDataRepository.DynamicDataState {
        val deviceLanguageConfig = AppSettings.getLocale()
        // The stored device locale is passed through the mapper first, so the server is asked with
        // the mapped value.
        val locale = LanguageMapper.mapper.map(deviceLanguageConfig)
        val serverStrings = repository.commonDataSource.load(locale)
        // Only string values are kept
        val strings = serverStrings
            .filterValues { it is String }
            .mapValues { it.value as String }
            .toMutableMap()

        // When the mock flag is set, agreements come from the fake generator instead of the list
        // load.
        val agreements = if (!FeatureFlagsHolder.flags.hasMock()) {
            repository.commonDataSource.loadList()
        } else {
            DataRepositoryImpl.generateFakeAgreements(commonDataSource = repository.commonDataSource)
        }

        // Strings from the init config override the loaded ones
        val initStrings = (AppSettings.getConf() ?: CBRInitConfig()).strings
        // A null strings map in the config leaves the loaded strings unchanged.
        if (initStrings != null) {
            strings.putAll(initStrings)
        }

        return DynamicDataRepository.DynamicDataState(
            strings = strings,
            agreements = agreements,
        )
    }
}
