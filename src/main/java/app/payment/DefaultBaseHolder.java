/*
 * A final BaseHolder subclass with no fields, shared as INSTANCE.
 */
package app.payment;

public final class DefaultBaseHolder extends BaseHolder {
    public static final DefaultBaseHolder INSTANCE = new DefaultBaseHolder();
}
