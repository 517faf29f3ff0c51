package app.payment;

/** An error of the payment SDK (MessageError). */
public abstract class SdkError {
}
