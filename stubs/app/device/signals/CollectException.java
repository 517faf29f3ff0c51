package app.device.signals;

/**
 * Stand-in for the device-signal SDK's probe failure (its core is in no file): a message, a code and a
 * number, as CollectionException hands them on.
 */
public class CollectException extends Exception {
    private final String code;
    private final int number;

    CollectException(String message, String code, int number) {
        super(message);
        this.code = code;
        this.number = number;
    }

    CollectException(String message, Throwable cause, String code, int number) {
        super(message, cause);
        this.code = code;
        this.number = number;
    }
}
