package ru.fendatia.cbr.internal.core.domain

import java.util.Locale
import ru.fendatia.cbr.internal.core.ServiceLocator
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository

/** The document types that the SDK's configuration accepts for a country and a step. */
class DocumentInteractor(private val dataRepository: DynamicDataRepository) {

    constructor(serviceLocator: ServiceLocator) : this(serviceLocator.dataRepository())

    data class Params(val countryCode: String, val documentType: String)

    /** A document type, e.g. "PASSPORT", with its name from the server's strings when there is one. */
    data class Item(val type: String, val name: String? = null) {
        fun localizedName(locale: Locale): String =
            name ?: type.replace('_', ' ').lowercase(locale).replaceFirstChar { it.titlecase(locale) }
    }

    data class Result(private val items: List<Item> = emptyList(), private val message: String? = null) {
        fun items(): List<Item> = items
        fun message(): String? = message
    }

    suspend fun execute(params: Params): Result {
        val config = dataRepository.requestConfig()
        val strings = dataRepository.requestStrings()
        val types = config?.countryDocuments?.get(params.countryCode).orEmpty()
        if (types.isEmpty()) return Result(message = strings["sns_step_${params.documentType}_noDocuments"])
        return Result(types.map { Item(it, strings["sns_iddoctype_$it"]) })
    }
}
