/*
 * Stateless Destination singleton, used through its static instance.
 */
package app.payment;

public final class DestinationHome extends Destination {
    public static final DestinationHome instance = new DestinationHome();
}
