/*
 * Empty abstract base class for entities; it declares no fields or methods.
 */
package app.payment;

public abstract class BaseEntity {}
