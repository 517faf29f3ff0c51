/*
 * BaseStateHolder subclass with no state, shared through one static instance.
 */
package app.payment;

public final class ErrorStateHolder extends BaseStateHolder {

    public static final ErrorStateHolder instance = new ErrorStateHolder();
}
