package dalrodex.today.feature.notifications;

public final class NotificationsFragmentAliases {
    // Fully qualified class name used as a lookup key.
    public static String fragmentClassAlias = "dalrodex.today.feature.notifications.k";
}
