package app.payment;

/**
 * Has no members.
 */
public final class EmptyMarker {
}
