package app.payment;

public final class EmptyPlaceholder extends AbstractPlaceholder {
    public static final EmptyPlaceholder INSTANCE = new EmptyPlaceholder();
}
