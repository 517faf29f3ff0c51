package zone.bi.mobile.fingerprint.impl.cs;

/**
 * Stand-in for the device-signal SDK's fingerprint sensor (the SDK is not served and its core is in no file):
 * {@code app.device.signals.FingerprintSource} names it only as the type that {@code createSensor} gives.
 */
public interface FingerprintSensor {
}
