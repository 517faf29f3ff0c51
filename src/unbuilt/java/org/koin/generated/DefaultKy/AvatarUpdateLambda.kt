/*
 * Restart callback that re-runs section.ShowContent with the captured modifier, padding and
 * content. It passes the composer it receives, the first changed mask with its lowest bit set
 * through updateChangedFlags, and the second mask as captured.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class AvatarUpdateLambda(
  val `$section`: ELKSliderSection,
  val `$modifier`: Modifier,
  val `$padding`: Float,
  val `$content`: Function2<Composer?, Int, Unit>,
  val `$changed`: Int,
  val `$changed1`: Int,
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
  public override operator fun invoke(p1: Composer?, p2: Int) {
    `$section`.ShowContent(`$modifier`, `$padding`, `$content`, p1,
        updateChangedFlags(`$changed` or 0b1), `$changed1`)
  }
}
