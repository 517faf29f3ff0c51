package ru.fendatia.cbr.internal.core.domain

import java.util.Locale
import ru.fendatia.cbr.internal.core.common.LanguageMapper
import ru.fendatia.cbr.internal.core.data.source.common.CommonRepository
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository

/**
 * The countries that the SDK's forms and document selector offer: those the flow's configuration
 * accepts documents for, each named by the server's strings or else by the device's locale.
 */
class FieldsDomainService(
    @Suppress("UNUSED_PARAMETER") commonRepository: CommonRepository,
    private val dataRepository: DynamicDataRepository,
) {
    /** [force] asks the repository again; without a configuration the load fails. */
    suspend fun loadCountries(force: Boolean): Result<CountriesResponse> = runCatching {
        if (force) dataRepository.ensureLoaded()
        val config = dataRepository.getConfig()
        val strings = dataRepository.requestStrings()
        val codes = config.countryDocuments?.keys.orEmpty()
        CountriesResponse(
            codes.associateWith { code ->
                strings["sns_country_$code"]
                    ?: Locale("", LanguageMapper.codeMapper.map(code)).getDisplayCountry(Locale.getDefault())
            },
        )
    }
}
