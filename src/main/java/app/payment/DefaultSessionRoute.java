/*
 * Provides one shared DefaultSessionRoute instance that adds nothing to BaseSessionRoute.
 */
package app.payment;

public final class DefaultSessionRoute extends BaseSessionRoute {
   public static final DefaultSessionRoute INSTANCE = new DefaultSessionRoute();
}
