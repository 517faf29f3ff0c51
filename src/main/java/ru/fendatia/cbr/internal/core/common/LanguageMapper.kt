package ru.fendatia.cbr.internal.core.common

import java.util.Locale

/** Maps the server's codes to the ones that Android and the icon names use. */
object LanguageMapper {

    /** Country codes: the server's three letters ("RUS") become two ("RU"); others stay as given. */
    val codeMapper = object : Mapper {
        private val twoLetterCodes: Map<String, String> by lazy {
            Locale.getISOCountries().associateBy { Locale("", it).isO3Country.uppercase() }
        }

        override fun map(value: String): String = twoLetterCodes[value.uppercase()] ?: value
    }

    /** The language code that the server uses for [locale]: Android's old codes become the current ones. */
    fun map(locale: Locale): String = when (val language = locale.language) {
        "iw" -> "he"
        "in" -> "id"
        "ji" -> "yi"
        else -> language
    }

    fun interface Mapper {
        fun map(value: String): String
    }
}
