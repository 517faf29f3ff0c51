package app.payment;

public final class EmptyRoute extends BaseRoute {
    public static final EmptyRoute INSTANCE = new EmptyRoute();
}
