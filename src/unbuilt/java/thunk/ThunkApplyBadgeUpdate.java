/*
 * Holds a TorraBexPhotoRouteKt.Badge and, on invoke, casts the state to store.StoreState and
 * passes both to Badge.applyBadgeUpdate.
 */
package thunk;

import kotlin.jvm.functions.Function1;

class ThunkApplyBadgeUpdate implements Function1 {
   public ThunkApplyBadgeUpdate(TorraBexPhotoRouteKt.Badge owner) {
      this.owner = owner;
   }

   private final TorraBexPhotoRouteKt.Badge owner;

   @Override
   public Object invoke(Object state) {
      return TorraBexPhotoRouteKt.Badge.applyBadgeUpdate(owner, (store.StoreState)state);
   }
}
