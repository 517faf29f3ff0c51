package app.payment;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The payment session that the SDK's screens share; paymentAmount is the first payment of the
 * chosen plan in parts (BnplAmountMapper sets it).
 */
public interface PaymentSessionHolder {
    MutableStateFlow<Long> getPaymentAmount();
}
