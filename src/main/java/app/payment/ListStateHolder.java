/*
 * BaseStateHolder subclass with no state, shared through one static instance.
 */
package app.payment;

public final class ListStateHolder extends BaseStateHolder {

    public static final ListStateHolder instance = new ListStateHolder();
}
