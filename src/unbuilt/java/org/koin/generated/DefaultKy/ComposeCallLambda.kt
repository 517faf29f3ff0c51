package org.koin.generated.DefaultKy

class ComposeCallLambda(
    val host: ComposeHost,
    val modifier: androidx.compose.ui.Modifier,
    val seed: kotlin.Long,
    val content: (androidx.compose.runtime.Composer, kotlin.Int) -> kotlin.Unit,
    val changed: kotlin.Int,
    val defaults: kotlin.Int
) : (androidx.compose.runtime.Composer, kotlin.Int) -> kotlin.Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, flags: kotlin.Int) {
        // Setting bit 1 of changed before updateChangedFlags marks the call for recomposition; the
        // incoming flags argument is never used.
        PhoneBlock(host, modifier, seed, content, composer, androidx.compose.runtime.updateChangedFlags(changed or 1), defaults)
    }
}
