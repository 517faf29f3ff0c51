package app.payment;

/**
 * A screen's session that handles the address its screen is given (the BNPL agreement's link).
 */
public interface PaymentSession {
    void handleUrl(String url);
}
