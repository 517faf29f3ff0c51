package app.payment;

/** An error of the payment SDK (MessageError). */
public abstract class SdkError {
    public final String message;

    protected SdkError(String message) {
        this.message = message;
    }
}
