package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

/**
 * Sets [flag] once the laid-out text spans more than one line.
 */
class UsageCountListener(
    @JvmField val flag: MutableState<Boolean>
) : (TextLayoutResult) -> Unit {

    override fun invoke(layoutResult: TextLayoutResult) {
        // Only flips false to true, so repeated layouts never write the state again and it never
        // resets to false when text shrinks.
        if (layoutResult.lineCount > 1 && !flag.value) flag.value = true
    }
}
