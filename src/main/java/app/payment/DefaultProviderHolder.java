/*
 * Exposes one eagerly created shared listener through the static field.
 */
package app.payment;

public final class DefaultProviderHolder implements CheckoutListener {
    public static final DefaultProviderHolder instance = new DefaultProviderHolder();
}
