/*
 * Exposes an integer version through getVersion.
 */
package app.device.signals;

public interface Versioned {
  int getVersion();
}
