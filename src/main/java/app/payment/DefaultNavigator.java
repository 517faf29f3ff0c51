/*
 * Stateless ScreenContract singleton, used through its static instance.
 */
package app.payment;

public final class DefaultNavigator implements ScreenContract {
    public static final DefaultNavigator instance = new DefaultNavigator();
}
