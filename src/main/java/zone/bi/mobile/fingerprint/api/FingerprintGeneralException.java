/*
 * An unchecked exception for fingerprinting failures, with constructors for a message, no message,
 * or a message plus cause.
 */
package zone.bi.mobile.fingerprint.api;

/**
 * General fingerprinting exception.
 */
public class FingerprintGeneralException extends RuntimeException {
    public FingerprintGeneralException(String message) {
        super(message);
    }

    /**
     * The implicit super() call leaves both the message and the cause null.
     */
    public FingerprintGeneralException() {

    }

    public FingerprintGeneralException(String s, Throwable e) {
        super(s, e);
    }
}
