/*
 * Provides one shared DefaultScreenEvent instance that adds nothing to ScreenEvent.
 */
package app.payment;

public final class DefaultScreenEvent extends ScreenEvent {
   public static final DefaultScreenEvent INSTANCE = new DefaultScreenEvent();
}
