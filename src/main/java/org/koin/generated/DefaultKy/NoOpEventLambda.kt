package org.koin.generated.DefaultKy

import androidx.compose.ui.text.TextLayoutResult

/**
 * Text layout callback that does nothing.
 */
object NoOpEventLambda : (TextLayoutResult) -> Unit {
    /**
     * The layout result is ignored.
     */
    override fun invoke(p1: TextLayoutResult) {}
}
