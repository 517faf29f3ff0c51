package org.koin.generated.DefaultKy

import androidx.compose.ui.text.TextLayoutResult

/**
 * Accepts a TextLayoutResult and does nothing, discarding the value.
 */
object IgnoreResultLambda : Function1<TextLayoutResult, Unit> {
    public override fun invoke(p1: TextLayoutResult) {
    }
}
