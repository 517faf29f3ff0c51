/*
 * Holds two drawable resource ids as non-final static int literals.
 */
package dalrodex.today.feature.feedback;

public final class FeedbackIcons {

	public static int resId1 = 2131231489;
	public static int resId2 = 2131231490;
}
