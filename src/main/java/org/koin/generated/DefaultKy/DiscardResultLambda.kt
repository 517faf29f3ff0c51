/*
 * A single shared callback that accepts a TextLayoutResult and ignores it.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.text.TextLayoutResult

object DiscardResultLambda : Function1<TextLayoutResult, Unit> {
    override fun invoke(it: TextLayoutResult) {
        /* No-op */
    }
}
