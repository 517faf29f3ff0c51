/*
 * Holds int ids for selfie images as non-final statics. The nine numbered ids are consecutive
 * literals, and the three named ones copy their values from the app's R.drawable class when this
 * class loads.
 */
package dalrodex.today.feature.selfie;

public final class SelfieDrawables {
    public static int drawableId01 = 2131231871;
    public static int drawableId02 = 2131231872;
    public static int drawableId03 = 2131231873;
    public static int drawableId04 = 2131231874;
    public static int drawableId05 = 2131231875;
    public static int drawableId06 = 2131231876;
    public static int drawableId07 = 2131231877;
    public static int drawableId08 = 2131231878;
    public static int drawableId09 = 2131231879;

    /** The selfie check's error and block screens' picture. */
    public static int selfieErrorIcon = dalrodex.today.R.drawable.errorImage;
    /**
     * Shares errorImage with selfieErrorIcon, so the warning and error screens always show the
     * same picture.
     */
    public static int selfieWarningIcon = dalrodex.today.R.drawable.errorImage;
    public static int ic_selfie_drop = dalrodex.today.R.drawable.ic_selfie_drop;
}
