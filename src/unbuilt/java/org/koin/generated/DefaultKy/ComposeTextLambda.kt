package org.koin.generated.DefaultKy

/**
 * Holds the arguments of one hotKeyText call so the composer can rerun it with the same values.
 */
class ComposeTextLambda(
    private val `$text`: String,
    private val `$modifier`: androidx.compose.ui.e_2,
    private val `$$changed`: Int,
    private val `$$default`: Int,
) : (m3.l_2, Int) -> Unit {
    override fun invoke(composer: m3.l_2, i: Int) {
        hotKeyText(
            text = `$text`,
            modifier = `$modifier`,
            composer = composer,
            changed = m3.g3_2.a(`$$changed` or 1),
            default = `$$default`
        )
    }
}
