/*
 * Holds a TorraBexPhotoRouteKt.Badge and, on invoke, casts the state to store.StoreState and
 * passes both to Badge.applyBadgeState.
 */
package thunk;

import kotlin.jvm.functions.Function1;

class ThunkApplyBadgeState implements Function1 {
   public ThunkApplyBadgeState(TorraBexPhotoRouteKt.Badge owner) {
      this.owner = owner;
   }

   private final TorraBexPhotoRouteKt.Badge owner;

   @Override
   public Object invoke(Object state) {
      return TorraBexPhotoRouteKt.Badge.applyBadgeState(owner, (store.StoreState)state);
   }
}
