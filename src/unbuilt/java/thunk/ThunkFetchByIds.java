/*
 * Holds a raw List and passes it to ValuePair.BookingRequest.fetchByIds only when invoke runs.
 */
package thunk;

import java.util.List;

import kotlin.jvm.functions.Function0;

class ThunkFetchByIds implements Function0 {
   public ThunkFetchByIds(List owner) {
      this.owner = owner;
   }

   private final List owner;

   @Override
   public Object invoke() {
      return ValuePair.BookingRequest.fetchByIds(owner);
   }
}
