/*
 * Holds drawable ids as non-final statics: four fixed numeric literals, and regionIcon read from
 * dalrodex.today.R.
 */
package dalrodex.today.feature.aldenex;

public final class AldeNexIcons {

	public static int resId1 = 2131231403;
	public static int resId2 = 2131231404;
	public static int resId3 = 2131231405;
	public static int resId4 = 2131231406;

	/** The flag beside a plate's region. */
	public static int regionIcon = dalrodex.today.R.drawable.aldenex_region;
}
