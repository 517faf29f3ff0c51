package thunk;

import kotlin.jvm.functions.Function0;

/**
 * Defers TorraBexPhotoRouteKt.resolveRoute(owner) until invoke; owner is fixed at
 * construction.
 */
class ThunkResolveRoute implements Function0 {
   public ThunkResolveRoute(TorraBexPhotoRouteKt owner) {
      this.owner = owner;
   }

   private final TorraBexPhotoRouteKt owner;

   @Override
   public Object invoke() {
      return TorraBexPhotoRouteKt.resolveRoute(owner);
   }
}
