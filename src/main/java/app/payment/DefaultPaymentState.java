/*
 * Single shared BasePaymentState subtype with no own fields, exposed through INSTANCE.
 */
package app.payment;

public final class DefaultPaymentState extends BasePaymentState {
    public static final DefaultPaymentState INSTANCE = new DefaultPaymentState();
}
