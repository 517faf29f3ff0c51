/*
 * Collects string resource ids for this feature's screens as non-final static ints, so every read
 * happens at run time and is not inlined as a constant. Thirteen are one consecutive run of
 * numeric literals fixed in this file. The named fields below copy entries from dalrodex.today.R,
 * so they follow the resource table.
 */
package dalrodex.today.feature.aldenex;

public final class AldeNexStrings {

	public static int stringId1 = 2131886387;
	public static int stringId2 = 2131886388;
	public static int stringId3 = 2131886389;
	public static int stringId4 = 2131886390;
	public static int stringId5 = 2131886391;
	public static int stringId6 = 2131886392;
	public static int stringId7 = 2131886393;
	public static int stringId8 = 2131886394;
	public static int stringId9 = 2131886395;
	public static int stringId10 = 2131886396;
	public static int stringId11 = 2131886397;
	public static int stringId12 = 2131886398;
	public static int stringId13 = 2131886399;

	/** The names the screens read. */
	public static int title = dalrodex.today.R.string.aldenex_title;
	public static int currentMonth = dalrodex.today.R.string.aldenex_current_month;
	public static int errorMessage = dalrodex.today.R.string.aldenex_error_message;
	public static int retry = dalrodex.today.R.string.aldenex_retry;
	public static int detailsTitle = dalrodex.today.R.string.aldenex_details_title;
	/**
	 * The field name carDetail differs from the resource it reads, aldenex_car, so search by the
	 * resource name when tracing its text.
	 */
	public static int carDetail = dalrodex.today.R.string.aldenex_car;
	public static int region = dalrodex.today.R.string.aldenex_region;
}
