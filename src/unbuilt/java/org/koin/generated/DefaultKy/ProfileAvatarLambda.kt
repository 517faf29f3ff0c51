package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import m3.ChangedFlagsKt
import androidx.compose.runtime.Composer

/**
 * Restart closure that calls UserInfoDataBlockShimmer again with its captured arguments.
 */
class ProfileAvatarLambda(
    @JvmField val modifier: Modifier,
    @JvmField val changed: Int,
    @JvmField val changed2: Int,
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, i: Int) {
        UserInfoShimmerKt.UserInfoDataBlockShimmer(
            modifier,
            composer,
            ChangedFlagsKt.updateChangedFlags(changed or 1),
            changed2
        )
    }
}
