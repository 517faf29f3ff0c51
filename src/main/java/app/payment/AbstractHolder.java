/*
 * Declares an empty abstract class with no fields or methods of its own.
 */
package app.payment;

public abstract class AbstractHolder {
}
