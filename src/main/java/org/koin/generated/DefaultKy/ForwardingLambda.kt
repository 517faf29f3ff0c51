/*
 * Captures the four arguments for errorScreenButtonTextType1 and passes them on unchanged, in the
 * same order, when invoked from a composable context.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

class ForwardingLambda(
    private val title: String?,
    private val modifier: Modifier,
    private val start: Color,
    private val end: TextUnit,
) {
    @Composable
    operator fun invoke() {
        errorScreenButtonTextType1(
            title,
            modifier,
            start,
            end
        )
    }
}
