/*
 * Restart callback that re-invokes the ProfileImageSettings extension on the captured modifier
 * with the stored preferences, the openExisting flag, and the show and click callbacks. It passes
 * the composer it is given, the first changed mask with its lowest bit set through
 * updateChangedFlags, and the second mask as captured.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import sid.sdk.global.models.SIDPreferences

class ProfileImageUpdateLambda(
  val `$modifier`: Modifier,
  val `$prefs`: SIDPreferences,
  val `$openExisting`: Boolean,
  val `$onShow`: Function1<Boolean, Unit>,
  val `$onImageClick`: Function0<Unit>,
  val `$changed`: Int,
  val `$changed1`: Int,
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
  public override operator fun invoke(p1: Composer?, p2: Int) {
    `$modifier`.ProfileImageSettings(`$prefs`, `$openExisting`, `$onShow`, `$onImageClick`, p1,
        updateChangedFlags(`$changed` or 0b1), `$changed1`)
  }
}
