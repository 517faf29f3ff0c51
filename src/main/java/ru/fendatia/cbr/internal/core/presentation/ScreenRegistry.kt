/*
 * Maps a Fragment to an analytics Screen by asking registered mapper functions in registration
 * order, falling back to Screen.Other when none returns a screen.
 */
package ru.fendatia.cbr.internal.core.presentation

import androidx.fragment.app.Fragment
import ru.fendatia.cbr.internal.core.analytics.Screen

internal object ScreenRegistry {

    /**
     * Duplicates are kept, and the earliest mapper that matches a fragment wins.
     */
    private val mappers = mutableListOf<(Fragment) -> Screen?>()

    fun register(mapper: (Fragment) -> Screen?) {
        mappers.add(mapper)
    }

    // Первый маппер, вернувший экран, вызывается повторно для получения результата
    fun resolveScreen(fragment: Fragment): Screen =
        mappers.firstOrNull { it(fragment) != null }?.invoke(fragment) ?: Screen.Other
}
