/*
 * Empty abstract base class for results; it declares no fields or methods.
 */
package app.payment;

public abstract class BaseResult {}
