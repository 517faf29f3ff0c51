/*
 * Single shared BaseOutcome subtype with no own fields, exposed through INSTANCE.
 */
package app.payment;

public final class EmptyOutcome extends BaseOutcome {
    public static final EmptyOutcome INSTANCE = new EmptyOutcome();
}
