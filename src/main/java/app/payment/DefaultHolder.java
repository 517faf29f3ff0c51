/*
 * One shared Destination instance, reached through the static instance field.
 */
package app.payment;

public final class DefaultHolder extends Destination {
    public static final DefaultHolder instance = new DefaultHolder();
}
