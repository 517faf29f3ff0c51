package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Re-invokes browserHeader with the captured arguments, as a restart block for the composable.
 */
class ContentRenderLambda(
    val leadingContent: () -> Unit,
    val trailingContent: () -> Unit,
    val bodyContent: () -> Unit,
    val isEnabled: Boolean,
    val modifier: Modifier,
    val isVisible: Boolean,
    val changedFlags: Int,
    val defaultFlags: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, unused: Int) {
        // The changed flags are ORed with 1 before being passed through m3.g3_2.a; the default
        // flags are passed unchanged.
        BrowserHeaderContent.browserHeader(
            leadingContent,
            trailingContent,
            bodyContent,
            isEnabled,
            modifier,
            isVisible,
            composer,
            m3.g3_2.a(changedFlags or 1),
            defaultFlags
        )
    }
}
