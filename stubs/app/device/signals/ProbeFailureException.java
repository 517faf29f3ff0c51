package app.device.signals;

/** Stand-in for the device-signal SDK's failure of a probe's source (its core is in no file). */
public class ProbeFailureException extends CollectException {
    ProbeFailureException(String message) {
        super(message, "", -1);
    }
}
