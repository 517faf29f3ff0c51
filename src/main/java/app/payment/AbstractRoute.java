/*
 * Declares an empty abstract base class with no members of its own.
 */
package app.payment;

public abstract class AbstractRoute {
}
