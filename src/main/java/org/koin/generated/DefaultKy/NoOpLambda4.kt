/*
 * Text layout callback that ignores the result it is given.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.text.TextLayoutResult

object NoOpLambda4 : Function1<TextLayoutResult, Unit> {
    override fun invoke(value: TextLayoutResult) {}
}
