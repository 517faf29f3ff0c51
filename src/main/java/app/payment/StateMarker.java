package app.payment;

/** Marks a state (EmptyMarker). */
public interface StateMarker {
}
