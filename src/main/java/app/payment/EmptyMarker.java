/*
 * Single shared StateMarker implementation with no members, exposed through INSTANCE.
 */
package app.payment;

public final class EmptyMarker implements StateMarker {
    public static final EmptyMarker INSTANCE = new EmptyMarker();
}
