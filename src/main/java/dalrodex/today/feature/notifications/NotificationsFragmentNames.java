package dalrodex.today.feature.notifications;

public final class NotificationsFragmentNames {
    // Fully qualified class name used as a lookup key.
    public static String fragmentClassName = "dalrodex.today.feature.notifications.k";
}
