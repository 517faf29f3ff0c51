/*
 * Holds the texts of an exit confirmation dialog, and any of them may be null.
 */
package ru.fendatia.cbr.internal.presentation.screen.verification

data class ConfirmExitDialog(
    val message: CharSequence?,
    val buttonPositive: CharSequence?,
    val buttonNegative: CharSequence?,
)
