/*
 * Exposes one eagerly created shared flag through the static field.
 */
package app.payment;

public final class DefaultScreenState extends BaseFlag {
    public static final DefaultScreenState instance = new DefaultScreenState();
}
