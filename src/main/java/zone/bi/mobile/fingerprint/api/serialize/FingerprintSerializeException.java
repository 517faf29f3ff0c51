package zone.bi.mobile.fingerprint.api.serialize;

/**
 * Exception raised while serializing a fingerprint.
 */
public class FingerprintSerializeException  extends Exception {
    /**
     * Checked, unlike the general exception, so callers must handle or declare it.
     */
    public FingerprintSerializeException(String message) {
        super(message);
    }
}
