/*
 * Exposes one eagerly created shared policy through the static field.
 */
package app.payment;

public final class DefaultPolicy extends BasePolicy {
    public static final DefaultPolicy instance = new DefaultPolicy();
}
