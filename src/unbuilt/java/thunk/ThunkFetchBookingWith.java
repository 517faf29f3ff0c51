/*
 * Captures an Addon owner and a TorraBexPhotoRouteKt argument at construction and passes both to
 * Addon.fetchBookingWith only when invoke runs.
 */
package thunk;

import kotlin.jvm.functions.Function0;

class ThunkFetchBookingWith implements Function0 {
   public ThunkFetchBookingWith(TorraBexPhotoRouteKt.Addon owner, TorraBexPhotoRouteKt arg) {
      this.owner = owner;
      this.arg = arg;
   }

   private final TorraBexPhotoRouteKt.Addon owner;
   private final TorraBexPhotoRouteKt arg;

   @Override
   public Object invoke() {
      return TorraBexPhotoRouteKt.Addon.fetchBookingWith(owner, arg);
   }
}
