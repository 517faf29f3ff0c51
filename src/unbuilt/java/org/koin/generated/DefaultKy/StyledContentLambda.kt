/*
 * Restart lambda that re-runs hour on the captured InfoCardLongData with its content slot,
 * modifier and four colors. invoke ignores its changed argument. The captured instanceId, with its
 * lowest bit set through updateChangedFlags, is passed as the changed flags, and commentTypeEnum
 * is passed unchanged as the last argument. A null content is forwarded as it is.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class StyledContentLambda(
    val elementInfo: InfoCardLongData,
    val content: Function2<Composer, Int, Unit>?,
    val elementInfoList: Modifier,
    val infoCardColor: androidx.compose.ui.graphics.Color,
    val contentElements: androidx.compose.ui.graphics.Color,
    val infoCardBorderColor: androidx.compose.ui.graphics.Color,
    val infoCardShadowColor: androidx.compose.ui.graphics.Color,
    val instanceId: Int,
    val commentTypeEnum: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        elementInfo.hour(
            content,
            elementInfoList,
            infoCardColor,
            contentElements,
            infoCardBorderColor,
            infoCardShadowColor,
            composer,
            updateChangedFlags(instanceId or 1),
            commentTypeEnum
        )
    }
}
