/*
 * Stateless CheckoutListener singleton, used through its static instance.
 */
package app.payment;

public final class DefaultRetryPolicy3 implements CheckoutListener {
    public static final DefaultRetryPolicy3 instance = new DefaultRetryPolicy3();
}
