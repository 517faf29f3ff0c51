/*
 * Stateless AbstractPlaceholder singleton, used through its static instance.
 */
package app.payment;

public final class EmptyScreen extends AbstractPlaceholder {
    public static final EmptyScreen instance = new EmptyScreen();
}
