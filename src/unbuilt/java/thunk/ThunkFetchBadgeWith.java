/*
 * Captures a ValuePair and a session.Session, then on invoke passes both to
 * ValuePair.Badge.fetchBadgeWith and returns its result.
 */
package thunk;

import kotlin.jvm.functions.Function0;

class ThunkFetchBadgeWith implements Function0 {
   public ThunkFetchBadgeWith(ValuePair owner, session.Session arg) {
      this.owner = owner;
      this.arg = arg;
   }

   private final ValuePair owner;
   private final session.Session arg;

   @Override
   public Object invoke() {
      return ValuePair.Badge.fetchBadgeWith(owner, arg);
   }
}
