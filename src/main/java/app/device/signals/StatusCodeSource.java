/*
 * Exposes a single integer status code to callers.
 */
package app.device.signals;

public interface StatusCodeSource {
    int getStatusCode();
}
