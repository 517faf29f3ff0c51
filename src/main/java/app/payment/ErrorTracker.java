/*
 * Stateless BaseHolder singleton, used through its static instance.
 */
package app.payment;

public final class ErrorTracker extends BaseHolder {
    public static final ErrorTracker instance = new ErrorTracker();
}
