package app.device.signals;

/** Stand-in for the device-signal SDK's failure to read a field (its core is in no file). */
public class FieldException extends Exception {
    FieldException(String message) {
        super(message);
    }
}
