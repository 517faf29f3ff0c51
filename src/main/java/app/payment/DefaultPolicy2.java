/*
 * Stateless Config singleton, used through its static instance.
 */
package app.payment;

public final class DefaultPolicy2 implements Config {
    public static final DefaultPolicy2 instance = new DefaultPolicy2();
}
