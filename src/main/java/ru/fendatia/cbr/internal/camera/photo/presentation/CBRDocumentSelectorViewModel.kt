package ru.fendatia.cbr.internal.camera.photo.presentation

import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import ru.fendatia.cbr.core.data.listener.CBRCountryPicker
import ru.fendatia.cbr.internal.core.data.source.common.CommonRepository
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository
import ru.fendatia.cbr.internal.core.domain.DocumentInteractor
import ru.fendatia.cbr.internal.core.domain.FieldsDomainService
import ru.fendatia.cbr.internal.core.presentation.base.BaseViewModel

/**
 * The document selector: the user picks a country, and the screen lists the document types that
 * the configuration accepts there, each with its description.
 */
internal class CBRDocumentSelectorViewModel(
    private val documentType: String,
    @Suppress("UNUSED_PARAMETER") dataRepository: DynamicDataRepository,
    private val fieldsDomainService: FieldsDomainService,
    private val interactor: DocumentInteractor,
    @Suppress("UNUSED_PARAMETER") commonRepository: CommonRepository,
    @Suppress("UNUSED_PARAMETER") storage: DynamicDataRepository,
) : BaseViewModel() {

    data class Feedback(val document: DocumentInteractor.Item, val description: String?)

    data class UploadConfig(val documents: List<Feedback>, val message: String?)

    /** Describes a document type by its name, from the server's strings. */
    inner class Descriptions {
        fun describe(name: String): String? = getText("sns_iddoctype_description_$name")
    }

    val selectedCountry = MutableStateFlow<CBRCountryPicker.CountryItem?>(null)
    private val descriptions = Descriptions()

    /** The countries to pick from, loaded once for each collector. */
    val countries: Flow<List<CBRCountryPicker.CountryItem>> =
        CountryListFlow(flow { emit(fieldsDomainService.loadCountries(false).getOrNull()) })

    /** The documents for each country that the user selects. */
    val documents: Flow<UploadConfig> = StateMapFlow(CountryMapFlow(selectedCountry, this), this)

    /** A country was picked: its documents are loading. */
    fun selectCountry() {
        stateFlow.value = stateFlow.value.copy(isLoading = true)
    }

    fun documentInteractor(): DocumentInteractor = interactor

    fun documentType(): String = documentType

    fun service(): Descriptions = descriptions

    fun locale(): Locale = Locale.getDefault()
}
