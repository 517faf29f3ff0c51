/*
 * ZeroStateBase subclass with no state, shared through one static instance.
 */
package app.payment;

public final class ZeroStateHolder extends ZeroStateBase {

    public static final ZeroStateHolder instance = new ZeroStateHolder();
}
