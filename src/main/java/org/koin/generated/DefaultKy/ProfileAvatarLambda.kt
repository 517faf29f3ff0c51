/*
 * Captures a modifier and two flag ints; invoking it composes UserInfoDataBlockShimmer with only
 * the captured modifier.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ProfileAvatarLambda(
    @JvmField val modifier: Modifier,
    @JvmField val changed: Int,
    @JvmField val changed2: Int,
) {
    @Composable
    operator fun invoke() {
        UserInfoDataBlockShimmer(
            modifier,
        )
    }
}
