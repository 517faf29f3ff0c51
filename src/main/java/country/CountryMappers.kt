package country

import app.country.Country
import response.AgreementResponse

/** Every country of the answer, in the server's order. */
fun AgreementResponse.toCountries(): List<Country> = countries.orEmpty().map { it.toCountry() }

/** The country marked as default; with none, the blank country that stands for no pick. */
fun AgreementResponse.toCountry(): Country =
    countries.orEmpty().firstOrNull { it.isDefault }?.toCountry() ?: Country("", emptyList(), "", "")

/** How many countries lead the list as priority ones. */
fun AgreementResponse.countDocuments(): Int = countries.orEmpty().count { it.priority }

private fun AgreementResponse.CountryType.toCountry() = Country(
    name = name.orEmpty(),
    documents = documents.orEmpty().map { Country.Document(it.name.orEmpty(), it.imgUrl.orEmpty()) },
    countryId = id.orEmpty(),
    countryCode = code.orEmpty(),
)
