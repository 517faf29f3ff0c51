/*
 * SdkError subtype that carries only a message, passed straight to the superclass.
 */
package app.payment;

public final class MessageError extends SdkError {

    public MessageError(String message) {
        super(message);
    }
}
