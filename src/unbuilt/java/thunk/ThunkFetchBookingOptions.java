/*
 * Holds a TorraBexPhotoRouteKt.Addon and calls Addon.fetchBookingOptions on it only when invoke
 * runs, returning its result.
 */
package thunk;

import kotlin.jvm.functions.Function0;

class ThunkFetchBookingOptions implements Function0 {
   public ThunkFetchBookingOptions(TorraBexPhotoRouteKt.Addon owner) {
      this.owner = owner;
   }

   private final TorraBexPhotoRouteKt.Addon owner;

   @Override
   public Object invoke() {
      return TorraBexPhotoRouteKt.Addon.fetchBookingOptions(owner);
   }
}
