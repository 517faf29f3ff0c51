package ru.fendatia.cbr.core.widget.autocompletePhone.util

/** A national number has 4 to 14 digits, so that with its country code it fits E.164's 15. */
fun isPhoneDigitCountValid(phone: String): Boolean = phone.count(Char::isDigit) in 4..14
