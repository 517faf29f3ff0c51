/*
 * Reports the feature as on, because isEnabled always returns true.
 */
package dalrodex.today.feature.notifications;

public final class NotificationsFlags {
    public static boolean isEnabled() {
        return true;
    }
}
