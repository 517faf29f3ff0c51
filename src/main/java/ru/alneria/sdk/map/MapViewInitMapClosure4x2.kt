/*
 * Error callback that logs a failed Map creation together with its exception.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Logger

internal object MapViewInitMapClosure4x2 : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        Logger.e("Failed to create Map:", error)
    }
}
