/*
 * Declares a marker interface with no methods of its own.
 */
package app.payment;

public interface ResultMarker {
}
