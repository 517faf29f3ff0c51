package app.payment;

/** Marks a source (NoOpSource). */
public interface SourceMarker {
}
