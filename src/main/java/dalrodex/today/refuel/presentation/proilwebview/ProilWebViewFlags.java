/*
 * Feature switch whose isEnabled returns true on every call, so callers never see it off.
 */
package dalrodex.today.refuel.presentation.proilwebview;

public final class ProilWebViewFlags {
	public static boolean isEnabled() {
		return true;
	}
}
