/*
 * Empty abstract base type that ErrorStateHolder and ListStateHolder extend.
 */
package app.payment;

public abstract class BaseStateHolder {
}
