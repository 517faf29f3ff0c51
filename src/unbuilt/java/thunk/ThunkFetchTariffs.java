/*
 * Holds a TorraBexPhotoRouteKt.Addon and calls Addon.fetchTariffs on it only when invoke runs,
 * returning its result.
 */
package thunk;

import kotlin.jvm.functions.Function0;

class ThunkFetchTariffs implements Function0 {
   public ThunkFetchTariffs(TorraBexPhotoRouteKt.Addon owner) {
      this.owner = owner;
   }

   private final TorraBexPhotoRouteKt.Addon owner;

   @Override
   public Object invoke() {
      return TorraBexPhotoRouteKt.Addon.fetchTariffs(owner);
   }
}
