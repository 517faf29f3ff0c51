package thunk;

import kotlin.jvm.functions.Function0;

/**
 * Defers TorraBexPhotoRouteKt.Addon.fetchBookingRequest(owner) until invoke; the owner is
 * fixed at construction.
 */
class ThunkFetchBookingRequest implements Function0 {
   public ThunkFetchBookingRequest(TorraBexPhotoRouteKt.Addon owner) {
      this.owner = owner;
   }

   private final TorraBexPhotoRouteKt.Addon owner;

   @Override
   public Object invoke() {
      return TorraBexPhotoRouteKt.Addon.fetchBookingRequest(owner);
   }
}
