package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

class ContainerTextContent(
    val flags: Int,
    val changed: Int,
    val changedMask: Int,
    val modifier: androidx.compose.ui.e_2,
    val text: String,
) : Lambda<Unit>(2),
    Function2<m3.l_2, Int, Unit> {
    override fun invoke(
        composer: m3.l_2,
        ignored: Int,
    ) {
        TextCollectionKt.dsDescriptionText(
            flags,
            m3.g3_2.a(changed or 1),
            changedMask,
            composer,
            modifier,
            text,
        )
    }
}
