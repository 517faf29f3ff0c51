package app.payment;

/** Listens to the checkout (DefaultProviderHolder, DefaultRetryPolicy3). */
public interface CheckoutListener {
}
