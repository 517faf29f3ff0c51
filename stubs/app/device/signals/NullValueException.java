package app.device.signals;

/** Stand-in for the device-signal SDK's failure of a probe that read no value (its core is in no file). */
public class NullValueException extends CollectException {
    NullValueException(String message) {
        super(message, "", -1);
    }
}
