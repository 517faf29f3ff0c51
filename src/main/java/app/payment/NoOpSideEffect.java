package app.payment;

/**
 * Shared single instance.
 */
public final class NoOpSideEffect extends BaseHolder {
    public static final NoOpSideEffect instance = new NoOpSideEffect();
}
