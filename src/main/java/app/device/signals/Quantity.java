package app.device.signals;

/**
 * Exposes a single integer quantity.
 */
public interface Quantity {
   int getQuantity();
}
