/*
 * Holds a TorraBexPhotoRouteKt.Badge and, on invoke, casts the state to store.StoreState and
 * passes both to Badge.applyBadgeReset.
 */
package thunk;

import kotlin.jvm.functions.Function1;

class ThunkApplyBadgeReset implements Function1 {
   public ThunkApplyBadgeReset(TorraBexPhotoRouteKt.Badge owner) {
      this.owner = owner;
   }

   private final TorraBexPhotoRouteKt.Badge owner;

   @Override
   public Object invoke(Object state) {
      return TorraBexPhotoRouteKt.Badge.applyBadgeReset(owner, (store.StoreState)state);
   }
}
