// Stand-in for the document-check SDK's contact validators (not in the tree, served by no
// registry): an e-mail address check.
package ru.fendatia.cbr.internal.core.presentation.screen.base

import android.util.Patterns

object ScreenValidators {
    fun isValidEmail(value: String?): Boolean =
        !value.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(value).matches()

    fun validate(value: String?): Boolean = isValidEmail(value)
}
