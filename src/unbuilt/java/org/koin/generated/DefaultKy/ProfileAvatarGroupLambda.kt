/*
 * Holds the arguments of a ProfileAvatarGroup.renderGroup call so that Compose can replay it:
 * invoking it with a composer calls renderGroup again with the stored items, modifier and content.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import m3.ChangedFlagsKt
import androidx.compose.runtime.Composer

class ProfileAvatarGroupLambda(
    @JvmField val items: List<*>,
    @JvmField val modifier: Modifier,
    @JvmField val content: Function2<*, *, *>,
    @JvmField val changed: Int,
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, i: Int) {
        // The int argument i is not read, and the stored flags are passed on with their low bit
        // set.
        ProfileAvatarGroup.renderGroup(
            items,
            modifier,
            content,
            composer,
            ChangedFlagsKt.updateChangedFlags(changed or 1)
        )
    }
}
