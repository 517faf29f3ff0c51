package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier

class ContentWrapperLambda(
    private val text: String,
    private val modifier: Modifier,
    private val colors: u5.j_2,
    private val delayMillis: Long,
    private val enabled: Boolean,
    private val onValueChange: (Any?) -> Unit,
    private val changed: Int,
    private val changedFlags: Int
) : (m3.l_2, Int) -> Unit {
    override fun invoke(composer: m3.l_2, unused: Int) {
        TextCollectionKt.infoCardTitleTextType3(
            text,
            modifier,
            colors,
            delayMillis,
            enabled,
            onValueChange,
            composer,
            m3.g3_2.a(changed or 1),
            changedFlags
        )
    }
}
