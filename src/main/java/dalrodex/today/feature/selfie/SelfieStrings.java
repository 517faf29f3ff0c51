/*
 * Holds int string ids for the selfie feature as non-final static fields. The numbered ids are
 * fixed literals. The named ones are copied from the app's R.string class when this class loads,
 * so they follow resource changes without edits here.
 */
package dalrodex.today.feature.selfie;

public final class SelfieStrings {
    /**
     * These three are listed first yet hold the highest literals; the numbered ids rise in value
     * from stringId01, not in declaration order.
     */
    public static int stringId27 = 2131887291;
    public static int stringId28 = 2131887292;
    public static int stringId29 = 2131887293;
    public static int stringId01 = 2131887254;
    public static int stringId02 = 2131887255;
    public static int stringId03 = 2131887256;
    public static int stringId04 = 2131887257;
    public static int stringId05 = 2131887258;
    public static int stringId06 = 2131887259;
    public static int stringId07 = 2131887260;
    public static int stringId08 = 2131887261;
    public static int stringId09 = 2131887262;
    /**
     * The literals jump here: stringId09 is 2131887262 and stringId10 is 2131887267, so the values
     * between them have no field.
     */
    public static int stringId10 = 2131887267;
    public static int stringId11 = 2131887268;
    public static int stringId12 = 2131887269;
    public static int stringId13 = 2131887270;
    public static int stringId14 = 2131887271;
    /**
     * Another jump, from 2131887271 to 2131887275; similar gaps come before stringId21 and
     * stringId23.
     */
    public static int stringId15 = 2131887275;
    public static int stringId16 = 2131887276;
    public static int stringId17 = 2131887277;
    public static int stringId18 = 2131887278;
    public static int stringId19 = 2131887279;
    public static int stringId20 = 2131887280;
    public static int stringId21 = 2131887284;
    public static int stringId22 = 2131887285;
    public static int stringId23 = 2131887287;
    public static int stringId24 = 2131887288;
    public static int stringId25 = 2131887289;
    public static int stringId26 = 2131887290;

    // The selfie check screen's texts (res/values/selfie_check.xml).
    public static int tryAgain = dalrodex.today.R.string.selfie_check_try_again;
    /**
     * Like tryAgain, the fields through successTitle read R.string entries whose names start with
     * selfie_check_.
     */
    public static int cancelRent = dalrodex.today.R.string.selfie_check_cancel_rent;
    public static int errorTitle = dalrodex.today.R.string.selfie_check_error_title;
    public static int errorDescription = dalrodex.today.R.string.selfie_check_error_description;
    public static int blockTitle = dalrodex.today.R.string.selfie_check_block_title;
    public static int blockDescription = dalrodex.today.R.string.selfie_check_block_description;
    public static int checkTitle = dalrodex.today.R.string.selfie_check_title;
    public static int successTitle = dalrodex.today.R.string.selfie_check_success_title;
    /**
     * The two warning texts use the selfie_warning_ prefix rather than selfie_check_, so they
     * point at separate R.string entries.
     */
    public static int warningTitle = dalrodex.today.R.string.selfie_warning_title;
    public static int warningDescription = dalrodex.today.R.string.selfie_warning_description;
    /**
     * Unlike the fields above, these four keep snake_case names that match their R.string names
     * exactly.
     */
    public static int finish_title = dalrodex.today.R.string.finish_title;
    public static int finish_subtitle = dalrodex.today.R.string.finish_subtitle;
    public static int finish_confirm = dalrodex.today.R.string.finish_confirm;
    public static int finish_close = dalrodex.today.R.string.finish_close;
}
