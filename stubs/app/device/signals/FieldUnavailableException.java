package app.device.signals;

/** Stand-in for the device-signal SDK's field whose source gives no value (its core is in no file). */
public class FieldUnavailableException extends FieldException {
    FieldUnavailableException(String message) {
        super(message);
    }
}
