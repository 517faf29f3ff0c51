/*
 * Declares the formatter's result codes, OK and CODE_CHANGED.
 */
package ru.fendatia.cbr.core.widget.autocompletePhone

internal class PhoneNumberFormatter {

    enum class ResultCode {
        OK,
        CODE_CHANGED
    }
}
