package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class WebViewRepeatButtonTextContent(
    private val text: String,
    private val modifier: Modifier,
    private val color: Long,
    private val changedFlags: Int,
    private val index: Int,
) : (Composer?, Int) -> Unit {

    /**
     * The incoming changed value is ignored; the captured flags with bit 1 set are passed on
     * instead.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        webViewRepeatButtonText(
            text = text,
            modifier = modifier,
            color = color,
            composer = composer,
            changedFlags = updateChangedFlags(changedFlags or 1),
            index = index,
        )
    }
}
