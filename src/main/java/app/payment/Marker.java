/*
 * Interface with no methods, usable only to tag the types that implement it.
 */
package app.payment;

public interface Marker {
}
