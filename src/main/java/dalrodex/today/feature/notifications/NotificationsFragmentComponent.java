/*
 * Has a single method that injects a NotificationsFragment instance.
 */
package dalrodex.today.feature.notifications;

public interface NotificationsFragmentComponent {
    void injectNotificationsFragment(NotificationsFragment notificationsFragment);
}
