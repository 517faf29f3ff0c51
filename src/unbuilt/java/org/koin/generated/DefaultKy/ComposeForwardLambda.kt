/*
 * Replays one stored NoScrollSection call whenever it is invoked with a Composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ComposeForwardLambda(
  private val state: ELKNoScrollSection,
  private val modifier: Modifier,
  private val color: Long,
  private val content: @Composable() () -> Unit,
  private val `$changed`: Int,
  private val `$default`: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // The changed argument of invoke is ignored; the stored `$changed` gets its lowest bit set
    // before updateChangedFlags.
    NoScrollSection(state, modifier, color, content, composer, updateChangedFlags(`$changed` or
        1), `$default`)
  }
}
