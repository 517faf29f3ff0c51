/*
 * Holds five consecutive drawable resource ids as non-final static ints, all fixed literals.
 */
package dalrodex.today.feature.favoritelocations;

public final class FavoriteLocationIcons {

	public static int resId1 = 2131231484;
	public static int resId2 = 2131231485;
	public static int resId3 = 2131231486;
	public static int resId4 = 2131231487;
	public static int resId5 = 2131231488;
}
