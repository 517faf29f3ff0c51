/*
 * Gathers drawable resource ids for the compose screens as public static int fields, so screens
 * can read one shared field rather than each naming the drawable. Some fields are integer literals
 * and the rest point at R.drawable entries. A few distinct fields resolve to the same drawable.
 */
package app.compose;

public final class DrawableIds {

    /**
     * A literal id rather than an R.drawable reference, so it does not follow the resource table
     * when ids are regenerated; drawableRes2 through drawableRes15 work the same way.
     */
    public static int drawableRes1 = 2131231509;

    /** A row's chevron (the radar sheet's rows). */
    public static int chevron = dalrodex.today.R.drawable.radar_chevron;

    /** A failed photo's reload icon (the inspection camera's previous photos). */
    public static int reloadIcon = dalrodex.today.R.drawable.search_by_photo_retry;

    /** The error screen's picture (welbeno.WelbeNoScreen). */
    public static int errorImage = dalrodex.today.R.drawable.error;

    public static int drawableRes2 = 2131231510;

    public static int drawableRes3 = 2131231525;

    public static int drawableRes4 = 2131231541;

    public static int drawableRes5 = 2131231547;

    public static int drawableRes6 = 2131231549;

    public static int drawableRes7 = 2131231553;

    public static int drawableRes8 = 2131231559;

    public static int drawableRes9 = 2131231563;

    public static int drawableRes10 = 2131231567;

    public static int drawableRes11 = 2131231568;

    public static int drawableRes12 = 2131231569;

    public static int drawableRes13 = 2131231627;

    public static int drawableRes14 = 2131231654;

    public static int drawableRes15 = 2131231711;

    public static int icSnackbar = dalrodex.today.R.drawable.ic_snackbar;

    public static int icSydeRex = dalrodex.today.R.drawable.ic_syde_rex;

    public static int icClose = dalrodex.today.R.drawable.ic_close;

    /** The Bluetooth screen's back arrow. */
    public static int BACK_SIGN = dalrodex.today.R.drawable.ic_back;

    /**
     * Resolves to the same ic_syde_rex drawable as icSydeRex, so both fields yield an identical
     * id.
     */
    public static int sydeRexIcon = dalrodex.today.R.drawable.ic_syde_rex;

    /**
     * Despite its name, this points at the right-pointing chevron drawable.
     */
    public static int icDetails = dalrodex.today.R.drawable.ic_chevron_right;

    /** The lost-benefit block's expand arrow (points down, turns up while expanded). */
    public static int arrow = dalrodex.today.R.drawable.garmetor_arrow;

    public static int ic_insurances = dalrodex.today.R.drawable.ic_insurances;

    public static int ic_arrow_forward_16 = dalrodex.today.R.drawable.ic_arrow_forward_16;

    public static int activationResultIcon = dalrodex.today.R.drawable.ic_activation_result;
}
