/*
 * Stateless BaseHolder singleton, used through its static instance.
 */
package app.payment;

public final class CardTracker extends BaseHolder {
    public static final CardTracker instance = new CardTracker();
}
