/*
 * Contact kinds for verification, where type is the string passed to contactUseCase.request.
 */
package ru.fendatia.cbr.internal.core.presentation.screen.verification

internal enum class ValidationIdentifierType(val type: String) {
    EMAIL("email"),
    PHONE("phone"),
    UNKNOWN("unknown");

    companion object {

    }
}
