/*
 * Stores every argument of one ImageCacheHelper.AsyncImageWithCache call so it can be rerun as a
 * function of a composer and an Int. Each run forwards the stored values unchanged except the two
 * changed masks, which are adjusted first.
 */
package org.koin.generated.DefaultKy

class ComposeCardLambda(
    private val `$heading`: String,
    private val `$text`: String,
    private val `$modifier`: androidx.compose.ui.e_2,
    private val `$startIcon`: l4.b_2?,
    private val `$endIcon`: l4.b_2?,
    private val `$trailingIcon`: l4.b_2?,
    private val `$onLeftClick`: Function1<Int, Unit>?,
    private val `$onRightClick`: Function1<Int, Unit>?,
    private val `$onTrailingClick`: Function1<@ParameterName(name = "it") Int, Unit>?,
    private val `$typography`: a4.e_2?,
    private val `$color`: x4.h_2?,
    private val `$padding`: Float,
    private val `$align`: androidx.compose.ui.graphics.d_2?,
    private val `$number`: Int,
    private val `$$changed`: Int,
    private val `$$changed1`: Int,
    private val `$$default`: Int,
) : (m3.l_2, Int) -> Unit {
    /**
     * The composer is supplied by each caller rather than stored, so one instance can run against
     * whichever composer invokes it.
     */
    override fun invoke(composer: m3.l_2, i: Int) {
        ImageCacheHelper.AsyncImageWithCache(
            heading = `$heading`,
            text = `$text`,
            modifier = `$modifier`,
            startIcon = `$startIcon`,
            endIcon = `$endIcon`,
            trailingIcon = `$trailingIcon`,
            onLeftClick = `$onLeftClick`,
            onRightClick = `$onRightClick`,
            onTrailingClick = `$onTrailingClick`,
            typography = `$typography`,
            color = `$color`,
            padding = `$padding`,
            align = `$align`,
            number = `$number`,
            composer = composer,
            changed = m3.g3_2.a(`$$changed` or 1),
            changed1 = m3.g3_2.a(`$$changed1`),
            default = `$$default`
        )
    }
}
