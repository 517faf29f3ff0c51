package app.payment;

public final class PaymentStubs {
}
