/*
 * Holds a TorraBexPhotoRouteKt.Addon and calls Addon.fetchCities on it only when invoke runs,
 * returning its result.
 */
package thunk;

import kotlin.jvm.functions.Function0;

class ThunkFetchCities implements Function0 {
   public ThunkFetchCities(TorraBexPhotoRouteKt.Addon owner) {
      this.owner = owner;
   }

   private final TorraBexPhotoRouteKt.Addon owner;

   @Override
   public Object invoke() {
      return TorraBexPhotoRouteKt.Addon.fetchCities(owner);
   }
}
