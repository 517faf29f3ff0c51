/*
 * Captures a modifier and renders UserInfoMiniShimmer with it whenever invoke runs inside a
 * composition.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ComposableRecomposeLambda(
  private val modifier: Modifier,
  private val changed: Int,
  private val default: Int,
) {
  @Composable
  operator fun invoke() {
    // Recomposes UserInfoMiniShimmer with the captured arguments.
    UserInfoMiniShimmer(modifier)
  }
}
