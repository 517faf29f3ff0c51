/*
 * Boolean state listener that answers queries with the last value set by the merchant, starting
 * out true.
 */
package app.payment;

public final class ResultViewEnabledListener implements StateListener {
   public boolean enabled;

   public ResultViewEnabledListener() {
      this.enabled = true;
   }

   @Override
   public final Object getState(GetStateEvent event) {
      return this.enabled;
   }

   @Override
   public final void setState(SetStateEvent event) {
      // Any event other than IsResultViewEnabledByMerchant fails this cast with
      // ClassCastException.
      this.enabled = ((IsResultViewEnabledByMerchant)event).resultViewNeeded;
   }
}
