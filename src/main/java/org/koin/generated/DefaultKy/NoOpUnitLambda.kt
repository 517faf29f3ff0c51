/*
 * Shared text layout callback that ignores the layout result it is given.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.text.TextLayoutResult
import kotlin.jvm.functions.Function1

internal object NoOpUnitLambda : Function1<TextLayoutResult, Unit> {
    override fun invoke(p1: TextLayoutResult) {
    }
}
