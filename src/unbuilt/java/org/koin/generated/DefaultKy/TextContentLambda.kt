package org.koin.generated.DefaultKy

/**
 * Restart lambda that calls infoCardLongType4DescriptionText again with the captured arguments.
 */
class TextContentLambda(
    val title: String,
    val modifier: androidx.compose.ui.e_2,
    val style: u5.j_2,
    val color: Long,
    val onClick: Function1<Any?, Unit>,
    val flags: Int,
    val changed: Int,
) : Function2<m3.l_2, Int, Unit> {
    override fun invoke(p1: m3.l_2, p2: Int) {
        // The forced lowest bit makes the call recompose, and changed is passed through as given.
        infoCardLongType4DescriptionText(
            title, modifier, style, color, onClick, p1, m3.g3_2.a(flags or 1), changed
        )
    }
}
