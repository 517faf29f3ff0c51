/*
 * Captures an Addon owner and a TorraBexPhotoRouteKt argument at construction and passes both to
 * Addon.fetchBookingStatusWith only when invoke runs, returning its result.
 */
package thunk;

import kotlin.jvm.functions.Function0;

class ThunkFetchBookingStatusWith implements Function0 {
   public ThunkFetchBookingStatusWith(TorraBexPhotoRouteKt.Addon owner, TorraBexPhotoRouteKt arg) {
      this.owner = owner;
      this.arg = arg;
   }

   private final TorraBexPhotoRouteKt.Addon owner;
   private final TorraBexPhotoRouteKt arg;

   @Override
   public Object invoke() {
      return TorraBexPhotoRouteKt.Addon.fetchBookingStatusWith(owner, arg);
   }
}
