/*
 * Single shared BasePaymentState subtype with no own fields, exposed through INSTANCE.
 */
package app.payment;

public final class IdlePaymentState extends BasePaymentState {
    public static final IdlePaymentState INSTANCE = new IdlePaymentState();
}
