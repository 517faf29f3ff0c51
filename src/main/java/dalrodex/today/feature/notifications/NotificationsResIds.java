/*
 * Holds one integer resource id in a public, non-final static field.
 */
package dalrodex.today.feature.notifications;

public final class NotificationsResIds {
    public static int titleResId = 2131886948;
}
