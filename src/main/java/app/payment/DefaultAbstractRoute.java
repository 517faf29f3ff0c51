/*
 * Gives AbstractRoute a final subclass, with a shared instance in INSTANCE.
 */
package app.payment;

public final class DefaultAbstractRoute extends AbstractRoute {
    public static final DefaultAbstractRoute INSTANCE = new DefaultAbstractRoute();
}
