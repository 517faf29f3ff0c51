/*
 * Holds the feedback feature's string resource ids as non-final static ints, so every read happens
 * at run time instead of being inlined as a constant. Fourteen are consecutive numeric literals
 * fixed in this file. The four dialog fields copy ids from dalrodex.today.R, and each field name
 * differs from the resource name it reads.
 */
package dalrodex.today.feature.feedback;

public final class FeedbackStrings {

	public static int stringId1 = 2131886467;
	public static int stringId2 = 2131886468;
	public static int stringId3 = 2131886469;
	public static int stringId4 = 2131886470;
	public static int stringId5 = 2131886471;
	public static int stringId6 = 2131886472;
	public static int stringId7 = 2131886473;
	public static int stringId8 = 2131886474;
	public static int stringId9 = 2131886475;
	public static int stringId10 = 2131886476;
	public static int stringId11 = 2131886477;
	public static int stringId12 = 2131886478;
	public static int stringId13 = 2131886479;
	public static int stringId14 = 2131886480;

	// The dialogs' texts under the names their compiled lambdas read (feedback.dialogs.*Singletons).
	public static int dialogButton = dalrodex.today.R.string.title_cancel;
	public static int errorTitle = dalrodex.today.R.string.title_feedback_error_dialog;
	public static int successTitle = dalrodex.today.R.string.dialog_enable_screenshots_title;
	public static int successMessage = dalrodex.today.R.string.description_thanks_description;
}
