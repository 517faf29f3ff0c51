/*
 * Provides one shared DefaultCardRoute instance implementing CardRoute with no added members.
 */
package app.payment;

public final class DefaultCardRoute implements CardRoute {
   public static final DefaultCardRoute INSTANCE = new DefaultCardRoute();
}
