/*
 * Holds a ValuePair and calls ValuePair.fetchPoints on it only when invoke runs.
 */
package thunk;

import kotlin.jvm.functions.Function0;

class ThunkFetchPoints implements Function0 {
   public ThunkFetchPoints(ValuePair owner) {
      this.owner = owner;
   }

   private final ValuePair owner;

   @Override
   public Object invoke() {
      return ValuePair.fetchPoints(owner);
   }
}
