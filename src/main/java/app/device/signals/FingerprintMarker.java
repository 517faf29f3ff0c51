/*
 * Empty marker interface; implementing it adds no methods or behaviour.
 */
package app.device.signals;

public interface FingerprintMarker {
}
