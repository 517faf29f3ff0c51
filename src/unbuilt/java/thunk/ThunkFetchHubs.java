/*
 * Holds a ValuePair and calls ValuePair.fetchHubs on it only when invoke runs.
 */
package thunk;

import kotlin.jvm.functions.Function0;

class ThunkFetchHubs implements Function0 {
   public ThunkFetchHubs(ValuePair owner) {
      this.owner = owner;
   }

   private final ValuePair owner;

   @Override
   public Object invoke() {
      return ValuePair.fetchHubs(owner);
   }
}
