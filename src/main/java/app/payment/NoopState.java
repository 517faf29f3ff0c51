package app.payment;

/**
 * Shared single instance with no fields.
 */
public final class NoopState extends BaseTransient {
    public static final NoopState INSTANCE = new NoopState();
}
