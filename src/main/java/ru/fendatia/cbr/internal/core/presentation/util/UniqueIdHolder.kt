/*
 * Keeps a fragment id across recreation: restoreState makes a random UUID on first start or reads
 * the saved one back, and saveState writes it out. restoreState must run first, since the lateinit
 * field is unset until then.
 */
package ru.fendatia.cbr.internal.core.presentation.util

import android.os.Bundle
import java.util.UUID

internal class UniqueIdHolder {

    // Уникальный ID фрагмента, сохраняемый в Bundle
    lateinit var fragmentId: String
        private set

    fun saveState(outState: Bundle) =
        outState.putString(FRAGMENT_UNIQUE_ID_KEY, fragmentId)

    fun restoreState(savedInstanceState: Bundle?) {
        fragmentId = if (savedInstanceState != null)
            savedInstanceState.getString(FRAGMENT_UNIQUE_ID_KEY, "")
        else UUID.randomUUID().toString()
    }

    companion object {
        private const val FRAGMENT_UNIQUE_ID_KEY = "fragment_unique_id"
    }
}
