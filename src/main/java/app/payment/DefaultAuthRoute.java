/*
 * Provides one shared DefaultAuthRoute instance that adds nothing to BaseAuthRoute.
 */
package app.payment;

public final class DefaultAuthRoute extends BaseAuthRoute {
   public static final DefaultAuthRoute INSTANCE = new DefaultAuthRoute();
}
