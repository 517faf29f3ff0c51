/*
 * Empty abstract class with no members; it can only be subclassed.
 */
package app.payment;

public abstract class AbstractMarker {
}
