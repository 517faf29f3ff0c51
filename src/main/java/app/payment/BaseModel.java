/*
 * Empty abstract base type that declares no fields or methods.
 */
package app.payment;

public abstract class BaseModel {
}
