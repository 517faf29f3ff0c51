package app.payment;

/**
 * Declares no methods.
 */
public interface PaymentSessionHolder {
}
