package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Captures the arguments for errorScreenButtonTextType1 and forwards them unchanged when invoked.
 */
class ForwardingLambda(
    private val title: String?,
    private val modifier: Modifier,
    private val start: Long,
    private val end: Long,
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
