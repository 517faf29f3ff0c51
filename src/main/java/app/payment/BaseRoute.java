/*
 * Empty abstract base class for routes; it declares no fields or methods.
 */
package app.payment;

public abstract class BaseRoute {}
