package app.device.signals;

import android.content.Intent;

/**
 * Registers a set of broadcast actions, each mapped to its own flag bit.
 */
public class BroadcastActionRegistry extends FlagRegistry {
	/**
	 * Creates the mapping of Android broadcast actions to flags.
	 */
	BroadcastActionRegistry() {
		register(Intent.ACTION_TIME_TICK);
		register(Intent.ACTION_TIME_CHANGED);
		register(Intent.ACTION_TIMEZONE_CHANGED);
		register(Intent.ACTION_BOOT_COMPLETED);

		register(Intent.ACTION_PACKAGE_ADDED);
		register(Intent.ACTION_PACKAGE_CHANGED);
		register(Intent.ACTION_PACKAGE_REMOVED);
		register(Intent.ACTION_PACKAGE_RESTARTED);
		register(Intent.ACTION_PACKAGE_DATA_CLEARED);
		register(Intent.ACTION_PACKAGES_SUSPENDED);
		register(Intent.ACTION_PACKAGES_UNSUSPENDED);
		register(Intent.ACTION_UID_REMOVED);
		register(Intent.ACTION_BATTERY_CHANGED);
		register(Intent.ACTION_POWER_CONNECTED);
		register(Intent.ACTION_POWER_DISCONNECTED);
		register(Intent.ACTION_SHUTDOWN);
	}
}
