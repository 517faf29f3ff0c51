package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ComposeTextLambda3(
    private val text: String,
    private val modifier: Modifier,
    private val width: Int,
    private val height: Int,
    private val color: Long,
    private val flags: Int,
    private val extraFlags: Int
) : (androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Arguments are forwarded under different parameter names: height goes to desiredBaseWidth
        // and color to initialWeight, so renaming either side needs care.
        org.koin.generated.DefaultKy.errorTitleText(
            text = text,
            modifier = modifier,
            initialWidth = width,
            desiredBaseWidth = height,
            initialWeight = color,
            row = composer,
            originalFlags = androidx.compose.runtime.updateChangedFlags(flags or 0b1),
            flags4 = extraFlags
        )
    }
}
