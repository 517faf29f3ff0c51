/*
 * Captures a Badge owner and a TorraBexPhotoRouteKt argument at construction and passes both to
 * Badge.fetchBadgeSummaryWith only when invoke runs, returning its result.
 */
package thunk;

import kotlin.jvm.functions.Function0;

class ThunkFetchBadgeSummaryWith implements Function0 {
   public ThunkFetchBadgeSummaryWith(TorraBexPhotoRouteKt.Badge owner, TorraBexPhotoRouteKt arg) {
      this.owner = owner;
      this.arg = arg;
   }

   private final TorraBexPhotoRouteKt.Badge owner;
   private final TorraBexPhotoRouteKt arg;

   @Override
   public Object invoke() {
      return TorraBexPhotoRouteKt.Badge.fetchBadgeSummaryWith(owner, arg);
   }
}
