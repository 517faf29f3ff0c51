/*
 * Holds a TorraBexPhotoRouteKt.Addon and calls Addon.fetchBookingDetails on it only when invoke
 * runs, returning its result.
 */
package thunk;

import kotlin.jvm.functions.Function0;

class ThunkFetchBookingDetails implements Function0 {
   public ThunkFetchBookingDetails(TorraBexPhotoRouteKt.Addon owner) {
      this.owner = owner;
   }

   private final TorraBexPhotoRouteKt.Addon owner;

   @Override
   public Object invoke() {
      return TorraBexPhotoRouteKt.Addon.fetchBookingDetails(owner);
   }
}
