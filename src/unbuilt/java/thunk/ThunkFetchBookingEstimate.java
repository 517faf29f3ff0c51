/*
 * Holds a TorraBexPhotoRouteKt.Addon and calls Addon.fetchBookingEstimate on it only when invoke
 * runs, returning its result.
 */
package thunk;

import kotlin.jvm.functions.Function0;

class ThunkFetchBookingEstimate implements Function0 {
   public ThunkFetchBookingEstimate(TorraBexPhotoRouteKt.Addon owner) {
      this.owner = owner;
   }

   private final TorraBexPhotoRouteKt.Addon owner;

   @Override
   public Object invoke() {
      return TorraBexPhotoRouteKt.Addon.fetchBookingEstimate(owner);
   }
}
