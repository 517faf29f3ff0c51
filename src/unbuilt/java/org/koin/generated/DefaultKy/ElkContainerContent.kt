/*
 * Restart lambda that re-runs ELKContainerView.content with the four captured states. It ignores
 * the changed value given to invoke. Instead it passes the captured color value, with its lowest
 * bit set through updateChangedFlags, as the changed flags.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda
import sid.sdk.elk.presentation.container.ELKContainerView

class ElkContainerContent(
    val appId: ELKContainerView, val commentTypeEnum: MutableState<*>,
    val commentCount: MutableState<*>, val contentDetail: MutableState<*>,
    val adLineType: MutableState<*>, val color: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        appId.content(
            commentTypeEnum,
            commentCount,
            contentDetail,
            adLineType,
            composer,
            updateChangedFlags(color or 1)
        )
    }
}
