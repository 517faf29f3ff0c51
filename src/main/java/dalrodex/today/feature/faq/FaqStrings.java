/*
 * Holds one string resource id as a non-final static int literal.
 */
package dalrodex.today.feature.faq;

public final class FaqStrings {

	public static int stringId1 = 2131886444;
}
