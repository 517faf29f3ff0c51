/*
 * Holds every argument of a UserInfoTextPhone call so Compose can replay it with a fresh Composer,
 * ignoring the int passed on invocation.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class LinkBarLambda(
    val url: String,
    val modifier: androidx.compose.ui.e_2,
    val delay: Long,
    val title: String,
    val navigator: Click,
    val onClick: Function1<Click, Unit>?,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(safeBundle: Composer, code: Int) {
        // Only changedFlags is adjusted, with its lowest bit set before updateChangedFlags;
        // defaultFlags is passed unchanged.
        UserInfoTextPhone(url, modifier, delay, title, navigator, onClick, safeBundle, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
