/*
 * Holds a TorraBexPhotoRouteKt.Addon and calls Addon.fetchBookingSettings on it only when invoke
 * runs, returning its result.
 */
package thunk;

import kotlin.jvm.functions.Function0;

class ThunkFetchBookingSettings implements Function0 {
   public ThunkFetchBookingSettings(TorraBexPhotoRouteKt.Addon owner) {
      this.owner = owner;
   }

   private final TorraBexPhotoRouteKt.Addon owner;

   @Override
   public Object invoke() {
      return TorraBexPhotoRouteKt.Addon.fetchBookingSettings(owner);
   }
}
