/*
 * Provides one shared DefaultRoute instance that adds nothing to BaseRoute.
 */
package app.payment;

public final class DefaultRoute extends BaseRoute {
   public static final DefaultRoute INSTANCE = new DefaultRoute();
}
