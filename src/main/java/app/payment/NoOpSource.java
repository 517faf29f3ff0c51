package app.payment;

public final class NoOpSource implements SourceMarker {
    public static final NoOpSource INSTANCE = new NoOpSource();

    public NoOpSource() {
    }
}
