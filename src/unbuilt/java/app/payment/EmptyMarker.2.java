package app.payment;

/**
 * Empty type with no members.
 */
public final class EmptyMarker {
}
