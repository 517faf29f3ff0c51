package app.payment;

public final class DefaultRoute extends AbstractRoute {
    public static final DefaultRoute INSTANCE = new DefaultRoute();
}
