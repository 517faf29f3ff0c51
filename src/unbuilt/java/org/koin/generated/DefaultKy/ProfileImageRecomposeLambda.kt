/*
 * Restart callback that calls offer.ShowBackSide again with the captured back-side modifier,
 * front-side content and both navigation callbacks. It passes the received composer and the
 * captured changed mask with its lowest bit set through updateChangedFlags.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ProfileImageRecomposeLambda(
  val `$offer`: ELKOfferMedium,
  val `$backSide`: Modifier,
  val `$frontSide`: Function2<Composer?, Int, Unit>,
  val `$goToFront`: Function0<Unit>,
  val `$goToBack`: Function0<Unit>,
  val `$changed`: Int,
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
  public override operator fun invoke(p1: Composer?, p2: Int) {
    `$offer`.ShowBackSide(`$backSide`, `$frontSide`, `$goToFront`, `$goToBack`, p1,
        updateChangedFlags(`$changed` or 0b1))
  }
}
