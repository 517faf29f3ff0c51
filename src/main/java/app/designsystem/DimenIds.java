/*
 * Republishes dimension ids as static int fields so Java and Kotlin callers can name them through
 * one class. Each field copies the R.dimen entry of the same spelling, so a removed or renamed
 * resource fails to compile here.
 */
package app.designsystem;

import dalrodex.today.R;

/**
 * The design system's dimension resource ids under the names that its callers use (its module's
 * R.dimen); the sizes are in res/values/design_dimens.xml.
 */
public final class DimenIds {
    /**
     * Each value is only an id. A Context's Resources turns it into a size for the current screen
     * density, for example through getDimensionPixelSize.
     */
    public static final int addressFieldTopMargin = R.dimen.addressFieldTopMargin;
    public static final int badgeIconHeight = R.dimen.badgeIconHeight;
    public static final int badgeIconPadding = R.dimen.badgeIconPadding;
    public static final int badgeTextPadding = R.dimen.badgeTextPadding;
    public static final int bannerLogoSize = R.dimen.bannerLogoSize;
    public static final int cashbackTextSize = R.dimen.cashbackTextSize;
    public static final int defaultSpacing = R.dimen.defaultSpacing;
    public static final int default_margin_horizontal = R.dimen.default_margin_horizontal;
    public static final int firstItemTopMargin = R.dimen.firstItemTopMargin;
    public static final int headerTopMargin = R.dimen.headerTopMargin;
    public static final int innerSpacing = R.dimen.innerSpacing;
    public static final int itemTopMargin = R.dimen.itemTopMargin;
    public static final int outerSpacing = R.dimen.outerSpacing;
    public static final int reputation_gauge_padding = R.dimen.reputation_gauge_padding;
    public static final int rowLogoSize = R.dimen.rowLogoSize;
    public static final int selectedItemTopMargin = R.dimen.selectedItemTopMargin;
    public static final int snackBarMargin = R.dimen.snackBarMargin;
    /**
     * snackBarMargin and snackbarMargin are two separate resources whose names differ only in
     * case, so changing one leaves the other as it is.
     */
    public static final int snackbarMargin = R.dimen.snackbarMargin;
    public static final int snackbarTopMargin = R.dimen.snackbarTopMargin;
    public static final int snackbarTopOffset = R.dimen.snackbarTopOffset;
    public static final int snackbarTopPadding = R.dimen.snackbarTopPadding;
    public static final int statusTopMargin = R.dimen.statusTopMargin;
    public static final int topSnackBarOffset = R.dimen.topSnackBarOffset;

    /**
     * The private constructor keeps the class from being instantiated, since it only holds static
     * fields.
     */
    private DimenIds() {
    }
}
