/*
 * Restart lambda that re-runs SpacerElk on holder with the captured modifier, three booleans and
 * two ints. The changed argument of invoke is ignored. The captured commentTypeEnum, with its
 * lowest bit set through updateChangedFlags, is passed as the changed flags, and str is forwarded
 * unchanged.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ComposeContentLambda2(
    val holder: ELKSpacer, val bitmap: Modifier,
    val modifier: Boolean, val foundLocationVMId: Boolean,
    val vmIdName: Boolean, val commentTypeEnum: Int, val str: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        holder.SpacerElk(
            bitmap,
            modifier,
            foundLocationVMId,
            vmIdName,
            composer,
            updateChangedFlags(commentTypeEnum or 1),
            str
        )
    }
}
