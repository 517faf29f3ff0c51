/*
 * Stateless BaseHolder singleton, used through its static instance.
 */
package app.payment;

public final class ScreenTracker extends BaseHolder {
    public static final ScreenTracker instance = new ScreenTracker();
}
