/*
 * Single shared BasePaymentState subtype with no own fields, exposed through INSTANCE.
 */
package app.payment;

public final class EmptyPaymentState extends BasePaymentState {
    public static final EmptyPaymentState INSTANCE = new EmptyPaymentState();
}
