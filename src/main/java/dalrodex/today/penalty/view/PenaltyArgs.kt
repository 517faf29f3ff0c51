/*
 * Carries the penalty id between fragment arguments and the SavedStateHandle through one shared
 * key.
 */
package dalrodex.today.penalty.view

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle

internal class PenaltyArgs(
    savedStateHandle: SavedStateHandle,
) {
    /**
     * Throws IllegalArgumentException when the arguments lack the key.
     */
    val penaltyId: String = requireNotNull(savedStateHandle.get<String>(PENALTY_KEY))

    companion object {
        private const val PENALTY_KEY = "PENALTY_KEY"

        fun createArguments(penaltyId: String): Bundle =
            bundleOf(PENALTY_KEY to penaltyId)
    }
}
