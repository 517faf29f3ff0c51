package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ComposableRecomposeLambda(
  private val `$modifier`: Modifier,
  private val `$changed`: Int,
  private val `$default`: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, flags: Int) {
    // Recomposes UserInfoMiniShimmer with the captured arguments; or 1 sets the
    // forced-recomposition bit before updateChangedFlags.
    UserInfoMiniShimmer(`$modifier`, composer, updateChangedFlags(`$changed` or 1), `$default`)
  }
}
