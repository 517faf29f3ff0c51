package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Лямбда: Shimmer-эффект
 */
internal class ComposeWrapperLambda4(val content: Modifier, val changed: Int, val index: Int) : (Composer,
    Int) -> Unit {
  override fun invoke(composer: Composer, changedFlags: Int) {
    // Setting bit 1 forces HotKeyShimmer to recompose; the changedFlags argument is ignored.
    HotKeyShimmer(content, composer, updateChangedFlags(changed or 1), index)
  }
}
