/*
 * State listener that reports TRUE for every query and ignores every update, whatever the event.
 */
package app.payment;

public final class AlwaysTrueListener implements StateListener {
   @Override
   public final Object getState(GetStateEvent event) {
      return Boolean.TRUE;
   }

   @Override
   public final void setState(SetStateEvent event) {
   }
}
