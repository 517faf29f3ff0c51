package app.device.signals;

/** Stand-in for the device-signal SDK's field that is not read (its core is in no file). */
public class FieldIgnoredException extends FieldException {
    FieldIgnoredException(String message) {
        super(message);
    }
}
