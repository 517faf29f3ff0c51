package app.payment;

/**
 * Declares no methods.
 */
public interface PaymentSession {
}
