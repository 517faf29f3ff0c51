package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

// Restart lambda: re-invokes the composable with the captured arguments and `changed or 1`.
class ComposableCallLambda(
    @JvmField val title: String,
    @JvmField val modifier: androidx.compose.ui.e_2,
    @JvmField val style: u5.j_2,
    @JvmField val color: Long,
    @JvmField val enabled: Boolean,
    @JvmField val onClick: Function1<*, *>,
    @JvmField val invoke: Int,
    @JvmField val factory: Int,
) : Lambda<Unit>(2), Function2<m3.l_2, Int, Unit> {

    /**
     * The composer's own `changed` argument is ignored. The captured `invoke` field, ORed with 1,
     * is passed as the flags, and `factory` is passed as the last argument.
     */
    override fun invoke(composer: m3.l_2, changed: Int) {
        TextWidgets.styledText(
            title, modifier, style, color, enabled, onClick, composer, m3.g3_2.a(invoke or 1), factory
        )
    }
}
