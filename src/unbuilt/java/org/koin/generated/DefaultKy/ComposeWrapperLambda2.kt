/*
 * Stores every argument of one infoCardLongType2 call and repeats that call, with the given
 * Composer, each time it is invoked.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ComposeWrapperLambda2(
  private val content: ELKInfoCardLong,
  private val block: @Composable() (() -> Unit)?,
  private val modifier: Modifier,
  private val colorPrimary: Long,
  private val colorSecondary: Long,
  private val colorTertiary: Long,
  private val colorQuaternary: Long,
  private val colorQuinary: Long,
  private val onClick: () -> Unit,
  private val `$changed`: Int,
  private val `$default`: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // The changed parameter of invoke is unused. The call receives updateChangedFlags of the
    // stored `$changed` with its lowest bit set, and the stored `$default` unchanged.
    infoCardLongType2(content, block, modifier, colorPrimary, colorSecondary, colorTertiary,
        colorQuaternary, colorQuinary, onClick, composer, updateChangedFlags(`$changed` or 1),
        `$default`)
  }
}
