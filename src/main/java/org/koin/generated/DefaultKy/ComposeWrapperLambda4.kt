/*
 * Composable callable holding a Modifier and rendering HotKeyShimmer with it each time it is
 * invoked.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Лямбда: Shimmer-эффект
 */
internal class ComposeWrapperLambda4(val content: Modifier, val changed: Int, val index: Int) {
  @Composable
  operator fun invoke() {
    HotKeyShimmer(content)
  }
}
