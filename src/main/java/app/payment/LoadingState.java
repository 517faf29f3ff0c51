package app.payment;

/**
 * Stateless singleton loading route.
 */
public final class LoadingState extends BaseRoute {
    public static final LoadingState instance = new LoadingState();
}
