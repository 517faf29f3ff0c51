/*
 * Holds one shared DefaultInstanceHolder created at class initialisation.
 */
package app.payment;

public final class DefaultInstanceHolder {
    public static final DefaultInstanceHolder instance = new DefaultInstanceHolder();
}
