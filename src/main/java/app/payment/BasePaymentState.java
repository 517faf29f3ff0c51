package app.payment;

/** Base of the payment states (DefaultPaymentState, EmptyPaymentState, IdlePaymentState). */
public abstract class BasePaymentState {
}
