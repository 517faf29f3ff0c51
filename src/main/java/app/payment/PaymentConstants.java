package app.payment;

public final class PaymentConstants {
}
