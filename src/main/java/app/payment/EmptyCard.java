/*
 * Single shared BaseCard subtype with no own fields, exposed through INSTANCE.
 */
package app.payment;

public final class EmptyCard extends BaseCard {
    public static final EmptyCard INSTANCE = new EmptyCard();
}
