package org.koin.generated.DefaultKy

/**
 * Captures the arguments of infoCardDescriptionText so recomposition repeats the call unchanged,
 * including the onChange callback.
 */
class ComposeSwitchLambda(
    private val `$text`: String,
    private val `$modifier`: androidx.compose.ui.e_2,
    private val `$value`: Long,
    private val `$enabled`: Boolean,
    private val `$onChange`: Function1<Boolean, Unit>,
    private val `$$changed`: Int,
    private val `$$default`: Int,
) : (m3.l_2, Int) -> Unit {
    override fun invoke(composer: m3.l_2, i: Int) {
        infoCardDescriptionText(
            text = `$text`,
            modifier = `$modifier`,
            value = `$value`,
            enabled = `$enabled`,
            onChange = `$onChange`,
            composer = composer,
            changed = m3.g3_2.a(`$$changed` or 1),
            default = `$$default`
        )
    }
}
