/*
 * Holds a TorraBexPhotoRouteKt.Addon and calls Addon.fetchBonuses on it only when invoke runs,
 * returning its result.
 */
package thunk;

import kotlin.jvm.functions.Function0;

class ThunkFetchBonuses implements Function0 {
   public ThunkFetchBonuses(TorraBexPhotoRouteKt.Addon owner) {
      this.owner = owner;
   }

   private final TorraBexPhotoRouteKt.Addon owner;

   @Override
   public Object invoke() {
      return TorraBexPhotoRouteKt.Addon.fetchBonuses(owner);
   }
}
