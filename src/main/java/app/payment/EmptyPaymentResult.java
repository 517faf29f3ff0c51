/*
 * Single shared BasePaymentResult subtype with no own fields, exposed through INSTANCE.
 */
package app.payment;

public final class EmptyPaymentResult extends BasePaymentResult {
    public static final EmptyPaymentResult INSTANCE = new EmptyPaymentResult();
}
