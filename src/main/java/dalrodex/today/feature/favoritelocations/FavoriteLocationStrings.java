/*
 * Holds eleven string resource ids for the favorite-locations feature as non-final static ints.
 * All are consecutive numeric literals, and reads happen at run time rather than being inlined.
 */
package dalrodex.today.feature.favoritelocations;

public final class FavoriteLocationStrings {

	public static int stringId1 = 2131886455;
	public static int stringId2 = 2131886456;
	public static int stringId3 = 2131886457;
	public static int stringId4 = 2131886458;
	public static int stringId5 = 2131886459;
	public static int stringId6 = 2131886460;
	public static int stringId7 = 2131886461;
	public static int stringId8 = 2131886462;
	public static int stringId9 = 2131886463;
	public static int stringId10 = 2131886464;
	public static int stringId11 = 2131886465;
}
