/*
 * Captures the arguments of a showShimmer call so Compose can call it again with the Composer it
 * supplies; the int passed on invocation is ignored.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ComposeWrapperLambda3(
    val state: ELKUserInfoMini,
    val modifier: androidx.compose.ui.e_2,
    val color: Long,
    val changedFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(safeBundle: Composer, code: Int) {
        showShimmer(state, modifier, color, safeBundle, updateChangedFlags(changedFlags or 1))
    }
}
