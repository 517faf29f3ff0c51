package thunk;

import kotlin.jvm.functions.Function0;

/**
 * Defers TorraBexPhotoRouteKt.wrapAction(owner) until invoke; the wrapped function is not
 * run earlier.
 */
class ThunkWrapAction implements Function0 {
   public ThunkWrapAction(Function0 owner) {
      this.owner = owner;
   }

   private final Function0 owner;

   @Override
   public Object invoke() {
      return TorraBexPhotoRouteKt.wrapAction(owner);
   }
}
